/*
 * Writes and reads a UserInfo as tagged fields. write emits each present field with its descriptor
 * and then a stop marker; read takes fields in any order until it meets that marker. Presence
 * comes from UserInfo's isSet methods, so age is written only when bit 0 is set, and the other
 * fields only when non-null.
 */
package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class UserInfoStandardScheme extends StandardScheme
{
  private UserInfoStandardScheme()
  {
  }

  // Used by the scheme factory.
  UserInfoStandardScheme(byte ignored)
  {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    UserInfo struct = (UserInfo)tBase;
    // validate is static and called on the class, not on the instance being written.
    UserInfo.validate();
    tProtocol.writeStructBegin(UserInfo.STRUCT_DESC);
    if ((struct.gender != null) && (struct.isSetGender())) {
      tProtocol.writeFieldBegin(UserInfo.GENDER_FIELD_DESC);
      // gender goes on the wire as the integer from getValue, under type I32.
      tProtocol.writeI32(struct.gender.getValue());
    }

    if (struct.isSetAge()) {
      tProtocol.writeFieldBegin(UserInfo.AGE_FIELD_DESC);
      tProtocol.writeI32(struct.age);
    }

    if ((struct.id != null) && (struct.isSetId())) {
      tProtocol.writeFieldBegin(UserInfo.ID_FIELD_DESC);
      tProtocol.writeString(struct.id);
    }

    if ((struct.source != null) && (struct.isSetSource())) {
      tProtocol.writeFieldBegin(UserInfo.SOURCE_FIELD_DESC);
      tProtocol.writeString(struct.source);
    }
    tProtocol.writeFieldStop();
    tProtocol.writeStructEnd();
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    UserInfo struct = (UserInfo)tBase;
    TField field = null;
    tProtocol.readStructBegin();
    while (true) {
      field = tProtocol.readFieldBegin();
      // The stop marker ends the field list.
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == TType.I32) {
            // findByValue turns the integer back into a Gender; setGenderIsSet records nothing, so
            // gender counts as set only if findByValue returned a non-null value.
            struct.gender = Gender.findByValue(tProtocol.readI32());
            struct.setGenderIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, field.type);
          }
          break;

        case 2:
          // A mismatched type for a known id is skipped, not treated as an error.
          if (field.type == TType.I32) {
            struct.age = tProtocol.readI32();
            // setAgeIsSet sets bit 0, so after this read isSetAge is true even when the value read
            // is 0.
            struct.setAgeIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, field.type);
          }
          break;

        case 3:
          if (field.type == TType.STRING) {
            struct.id = tProtocol.readString();
            struct.setIdIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, field.type);
          }
          break;

        case 4:
          if (field.type == TType.STRING) {
            struct.source = tProtocol.readString();
            struct.setSourceIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, field.type);
          }
          break;

        // Unknown ids are skipped by their wire type, so a reader ignores fields it does not know.
        default:
          TProtocolUtil.skip(tProtocol, field.type);
      }
    }
    tProtocol.readStructEnd();
    UserInfo.validate();
  }
}
