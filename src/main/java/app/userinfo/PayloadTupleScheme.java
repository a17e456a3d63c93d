/*
 * Serializes a Payload in the compact tuple form, where no field ids or types are sent and both
 * sides must agree on the field order. write always sends id first, then a 3-bit set that marks
 * which of rules, extras and hints follow, then the count and elements of each marked list in that
 * order. read mirrors write step for step, so changing the order or the bit positions in one
 * method needs the same change in the other.
 */
package app.userinfo;

import java.util.ArrayList;
import java.util.BitSet;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

final class PayloadTupleScheme extends TupleScheme
{
  private PayloadTupleScheme() {
  }

  // Used by the scheme factory.
  PayloadTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    TTupleProtocol protocol = (TTupleProtocol)tProtocol;
    // id is written unconditionally, which matches read taking a string first and always marking
    // id as set.
    protocol.writeString(struct.id);
    BitSet optionals = new BitSet();
    if (struct.isSetRules()) {
      optionals.set(0);
    }
    if (struct.isSetExtras()) {
      optionals.set(1);
    }
    if (struct.isSetHints()) {
      optionals.set(2);
    }
    // The width 3 must equal readBitSet(3) in read. Example: with rules and hints set but not
    // extras, bits 0 and 2 are set, and only those two lists follow.
    protocol.writeBitSet(optionals, 3);
    if (struct.isSetRules()) {
      // Only the element count precedes the elements; no element type is sent, unlike the list
      // header in the standard scheme.
      protocol.writeI32(struct.rules.size());
      for (Rule rule : struct.rules) {
        rule.write(protocol);
      }
    }

    if (struct.isSetExtras()) {
      protocol.writeI32(struct.extras.size());
      for (Extra extra : struct.extras) {
        extra.write(protocol);
      }
    }

    if (struct.isSetHints()) {
      protocol.writeI32(struct.hints.size());
      for (Extra hint : struct.hints) {
        hint.write(protocol);
      }
    }
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    TTupleProtocol protocol = (TTupleProtocol)tProtocol;
    struct.id = protocol.readString();
    struct.setIdIsSet(true);
    BitSet incoming = protocol.readBitSet(3);
    if (incoming.get(0)) {
      // The list header is built locally from the count; the element type is implied, not read.
      TList list = new TList(TType.STRUCT, protocol.readI32());
      struct.rules = new ArrayList<Rule>();
      for (int i = 0; i < list.size; i++) {
        Rule rule = new Rule();
        rule.read(protocol);
        struct.rules.add(rule);
      }

      struct.setRulesIsSet(true);
    }

    if (incoming.get(1)) {
      TList list = new TList(TType.STRUCT, protocol.readI32());
      struct.extras = new ArrayList<Extra>();
      for (int i = 0; i < list.size; i++) {
        Extra extra = new Extra();
        extra.read(protocol);
        struct.extras.add(extra);
      }

      struct.setExtrasIsSet(true);
    }

    if (incoming.get(2)) {
      TList list = new TList(TType.STRUCT, protocol.readI32());
      struct.hints = new ArrayList<Extra>();
      for (int i = 0; i < list.size; i++) {
        Extra hint = new Extra();
        hint.read(protocol);
        struct.hints.add(hint);
      }

      struct.setHintsIsSet(true);
    }
  }
}
