package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of UserInfo. Each field is written only when set, using ids 1 to 4.
 */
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
    UserInfo.validate();
    TStruct tStruct = UserInfo.STRUCT_DESC;
    tProtocol.writeStructBegin(tStruct);
    if ((struct.gender != null) && (struct.isSetGender())) {
      tProtocol.writeFieldBegin(UserInfo.GENDER_FIELD_DESC);
      // Gender goes on the wire as its i32 value, not its name.
      tProtocol.writeI32(struct.gender.getValue());
    }

    // Age is written based on its bit alone, so a set age of 0 is still sent.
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
    TField schemeFactory = null;
    tProtocol.readStructBegin();
    while (true) {
      schemeFactory = tProtocol.readFieldBegin();
      // Type 0 is the stop marker that ends the field list.
      if (schemeFactory.type == 0) {
        break;
      }
      switch (schemeFactory.id) {
        case 1:
          if (schemeFactory.type == 8) {
            // If findByValue yields null, gender reads as unset because isSetGender checks for
            // null.
            struct.gender = Gender.findByValue(tProtocol.readI32());
            struct.setGenderIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, schemeFactory.type);
          }
          break;

        case 2:
          // Type 8 is i32. A mismatched type for a known id is skipped, not treated as an error.
          if (schemeFactory.type == 8) {
            struct.age = tProtocol.readI32();
            struct.setAgeIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, schemeFactory.type);
          }
          break;

        case 3:
          if (schemeFactory.type == 11) {
            struct.id = tProtocol.readString();
            struct.setIdIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, schemeFactory.type);
          }
          break;

        case 4:
          if (schemeFactory.type == 11) {
            struct.source = tProtocol.readString();
            struct.setSourceIsSet(true);
          } else {
            TProtocolUtil.skip(tProtocol, schemeFactory.type);
          }
          break;

        // Unknown ids are skipped, so newer writers stay readable.
        default:
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
      }
    }
    tProtocol.readStructEnd();
    UserInfo.validate();
  }
}
