/*
 * Serializes and deserializes a Payload through a field-tagged protocol. write emits each present
 * field with its descriptor and ends with a stop marker, while read loops over tagged fields until
 * it meets that marker and fills the struct's public fields. Both directions call the struct's
 * validate: write calls it before any output and read calls it after all input. The three list
 * fields hold Rule or Extra elements, and each element writes and reads itself through its own
 * write and read methods.
 */
package app.userinfo;

import java.util.ArrayList;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class PayloadStandardScheme extends StandardScheme {
  private PayloadStandardScheme() {
  }

  // Used by the scheme factory.
  PayloadStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    // validate runs before writeStructBegin, so anything it rejects is rejected before any byte of
    // this struct reaches the protocol.
    struct.validate();
    tProtocol.writeStructBegin(Payload.STRUCT_DESC);
    // id needs only to be non-null to be written, with no isSet check, unlike the three list
    // fields below.
    if (struct.id != null) {
      tProtocol.writeFieldBegin(Payload.ID_FIELD_DESC);
      tProtocol.writeString(struct.id);
    }

    // A list field is written only when it is both non-null and marked set; extras and hints below
    // follow the same rule, and hints also uses Extra as its element type.
    if (struct.rules != null && struct.isSetRules()) {
      tProtocol.writeFieldBegin(Payload.RULES_FIELD_DESC);
      // The count goes first, then each element writes itself.
      tProtocol.writeListBegin(new TList(TType.STRUCT, struct.rules.size()));
      for (Rule rule : struct.rules) {
        rule.write(tProtocol);
      }
    }

    if (struct.extras != null && struct.isSetExtras()) {
      tProtocol.writeFieldBegin(Payload.EXTRAS_FIELD_DESC);
      tProtocol.writeListBegin(new TList(TType.STRUCT, struct.extras.size()));
      for (Extra extra : struct.extras) {
        extra.write(tProtocol);
      }
    }

    if (struct.hints != null && struct.isSetHints()) {
      tProtocol.writeFieldBegin(Payload.HINTS_FIELD_DESC);
      tProtocol.writeListBegin(new TList(TType.STRUCT, struct.hints.size()));
      for (Extra hint : struct.hints) {
        hint.write(tProtocol);
      }
    }

    tProtocol.writeFieldStop();
    tProtocol.writeStructEnd();
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    TField field = null;
    tProtocol.readStructBegin();
    while (true) {
      field = tProtocol.readFieldBegin();
      // The stop marker from writeFieldStop ends the loop.
      if (field.type == TType.STOP) {
        break;
      }

      // list and i are declared once here and shared by the three list cases of the switch.
      TList list;
      int i;
      switch (field.id) {
        case 1:
          // A known id with an unexpected type is skipped rather than failing the read.
          if (field.type == TType.STRING) {
            struct.id = tProtocol.readString();
            struct.setIdIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, field.type);
          break;

        case 2:
          // A fresh list replaces any earlier value, so a repeated field keeps
          // the last copy. A zero count still yields an empty list marked as set.
          if (field.type == TType.LIST) {
            list = tProtocol.readListBegin();
            struct.rules = new ArrayList<Rule>();
            for (i = 0; i < list.size; i++) {
              Rule rule = new Rule();
              rule.read(tProtocol);
              struct.rules.add(rule);
            }

            struct.setRulesIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, field.type);
          break;

        case 3:
          if (field.type == TType.LIST) {
            list = tProtocol.readListBegin();
            struct.extras = new ArrayList<Extra>();
            for (i = 0; i < list.size; i++) {
              Extra extra = new Extra();
              extra.read(tProtocol);
              struct.extras.add(extra);
            }

            struct.setExtrasIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, field.type);
          break;

        case 4:
          if (field.type == TType.LIST) {
            list = tProtocol.readListBegin();
            struct.hints = new ArrayList<Extra>();
            for (i = 0; i < list.size; i++) {
              Extra hint = new Extra();
              hint.read(tProtocol);
              struct.hints.add(hint);
            }

            struct.setHintsIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, field.type);
          break;

        // Unknown field ids are skipped by their wire type, so a struct that carries extra fields
        // can still be read.
        default:
          TProtocolUtil.skip(tProtocol, field.type);
          break;
      }
    }
    tProtocol.readStructEnd();
    // validate runs only after the whole struct has been read, so it sees every field the input
    // supplied.
    struct.validate();
  }
}
