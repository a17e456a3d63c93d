package app.userinfo;

import com.google.android.gms.ads.util.BoardRules;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Thrift struct with four optional fields. gender, id and source count as set when non-null, while
 * the primitive age needs a separate bit.
 */
public class UserInfo implements TBase, Serializable, Cloneable {
    public Gender gender;
    public int age;
    public String id;
    public String source;
    /**
     * Bit 0 records whether age was set, since 0 is a valid age.
     */
    private byte issetBitfield = 0;

    static final TStruct STRUCT_DESC = new TStruct("UserInfo");

    static final TField GENDER_FIELD_DESC = new TField("gender", (byte) 8, (short) 1);
    static final TField AGE_FIELD_DESC = new TField("age", (byte) 8, (short) 2);
    static final TField ID_FIELD_DESC = new TField("id", (byte) 11, (short) 3);
    static final TField SOURCE_FIELD_DESC = new TField("source", (byte) 11, (short) 4);
    /**
     * Maps a scheme class to its factory, and read and write look it up by the protocol's
     * getScheme().
     */
    private static final Map SCHEMES = new HashMap();
    private static Map metaDataMap;

    static {
        // Registered once at class load; only these two scheme classes are present.
        SCHEMES.put(StandardScheme.class, new app.userinfo.UserInfoStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new app.userinfo.UserInfoTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(app.userinfo.UserInfoField.class);
        // Requirement byte 2 marks each field optional. Type 16 is enum, 8 is i32 and 11 is
        // string.
        tmpMap.put(app.userinfo.UserInfoField.GENDER, new FieldMetaData("gender", (byte) 2, new EnumMetaData((byte) 16, Gender.class)));
        tmpMap.put(app.userinfo.UserInfoField.AGE, new FieldMetaData("age", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(app.userinfo.UserInfoField.ID, new FieldMetaData("id", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(app.userinfo.UserInfoField.SOURCE, new FieldMetaData("source", (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the read-only metadata under UserInfo.class for generic lookup.
        FieldMetaData.addStructMetaDataMap(UserInfo.class, metaDataMap);
    }

    public UserInfo() {
        app.userinfo.UserInfoField[] optionals = {app.userinfo.UserInfoField.GENDER, app.userinfo.UserInfoField.AGE, app.userinfo.UserInfoField.ID, app.userinfo.UserInfoField.SOURCE};
    }

    public static void validate() {
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Has no effect, because gender's set state follows from the field being non-null.
     */
    public final void setGenderIsSet(boolean value) {
    }

    public final boolean isSetGender() {
        return this.gender != null;
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    // Always marks the field as set.
    public final void setAgeIsSet(boolean value) {
        this.issetBitfield = BoardRules.setBit(this.issetBitfield, 0, true);
    }

    /**
     * True once age has been read or marked set, even when the value is 0.
     */
    public final boolean isSetAge() {
        return BoardRules.isBitSet(this.issetBitfield, 0);
    }

    public final void setIdIsSet(boolean value) {
    }

    public final boolean isSetId() {
        return this.id != null;
    }

    public final void setSourceIsSet(boolean value) {
    }

    public final boolean isSetSource() {
        return this.source != null;
    }

    /**
     * Lists only set fields, comma-separated; for example UserInfo(age:30, id:abc) when gender and
     * source are null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserInfo(");
        boolean first = true;
        if (isSetGender()) {
            sb.append("gender:");
            if (this.gender == null) {
                sb.append("null");
            } else {
                sb.append(this.gender);
            }
            first = false;
        }
        if (isSetAge()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("age:");
            sb.append(this.age);
            first = false;
        }
        if (isSetId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("id:");
            if (this.id == null) {
                sb.append("null");
            } else {
                sb.append(this.id);
            }
            first = false;
        }
        if (isSetSource()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("source:");
            if (this.source == null) {
                sb.append("null");
            } else {
                sb.append(this.source);
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
