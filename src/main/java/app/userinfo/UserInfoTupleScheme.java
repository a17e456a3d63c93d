/*
 * Writes and reads a UserInfo in the tuple form: a 4-bit presence set followed only by the present
 * values, in the order gender, age, id, source. No field ids or types are sent, so read must take
 * values in exactly the order and at the bit positions that write used.
 */
package app.userinfo;

import java.util.BitSet;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UserInfoTupleScheme extends TupleScheme
{
  private UserInfoTupleScheme() {
  }

  // Used by the scheme factory.
  UserInfoTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    UserInfo struct = (UserInfo)tBase;
    TTupleProtocol protocol = (TTupleProtocol)tProtocol;
    BitSet optionals = new BitSet();
    if (struct.isSetGender()) {
      optionals.set(0);
    }
    if (struct.isSetAge()) {
      optionals.set(1);
    }
    if (struct.isSetId()) {
      optionals.set(2);
    }
    if (struct.isSetSource()) {
      optionals.set(3);
    }
    // Example: with age and id set, bits 1 and 2 are on and only those two values follow. The
    // width 4 must equal readBitSet(4) in read.
    protocol.writeBitSet(optionals, 4);

    if (struct.isSetGender()) {
      // gender is sent as its integer value, and read turns it back with findByValue.
      protocol.writeI32(struct.gender.getValue());
    }

    if (struct.isSetAge()) {
      protocol.writeI32(struct.age);
    }

    if (struct.isSetId()) {
      protocol.writeString(struct.id);
    }

    if (struct.isSetSource())
      protocol.writeString(struct.source);
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    UserInfo struct = (UserInfo)tBase;
    TTupleProtocol protocol = (TTupleProtocol)tProtocol;
    BitSet incoming = protocol.readBitSet(4);
    if (incoming.get(0)) {
      struct.gender = Gender.findByValue(protocol.readI32());
      struct.setGenderIsSet(true);
    }

    if (incoming.get(1)) {
      // setAgeIsSet right after marks age as present even when the value is 0.
      struct.age = protocol.readI32();
      struct.setAgeIsSet(true);
    }

    if (incoming.get(2)) {
      struct.id = protocol.readString();
      struct.setIdIsSet(true);
    }

    if (incoming.get(3)) {
      struct.source = protocol.readString();
      struct.setSourceIsSet(true);
    }
  }
}
