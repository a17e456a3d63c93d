/*
 * Holds a user record of four optional fields and implements Thrift's TBase contract over them.
 * read and write look up the protocol's scheme class in SCHEMES and delegate to a fresh standard
 * or tuple scheme, which reads or fills the public fields directly. Presence is tracked in two
 * ways: gender, id and source count as set when they are non-null, while age, a primitive, uses
 * bit 0 of issetBitfield. compareTo, toString, isSet and both scheme writers all decide presence
 * through the isSet methods.
 */
package app.userinfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UserInfo implements TBase, Serializable, Cloneable {
    public Gender gender;
    public int age;
    public String id;
    public String source;
    /**
     * Bit 0 records whether age is set; the other fields need no bit because null already marks
     * them as unset.
     */
    private byte issetBitfield = 0;

    static final TStruct STRUCT_DESC = new TStruct("UserInfo");

    static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short) 1);
    static final TField AGE_FIELD_DESC = new TField("age", TType.I32, (short) 2);
    static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 3);
    static final TField SOURCE_FIELD_DESC = new TField("source", TType.STRING, (short) 4);
    /**
     * Keyed by StandardScheme.class or TupleScheme.class, the values a protocol's getScheme
     * returns, with the matching factory as the value.
     */
    private static final Map SCHEMES = new HashMap();
    /**
     * Field metadata for each UserInfoField, filled and registered with FieldMetaData once, when
     * the class loads.
     */
    private static Map metaDataMap;

    static {
        SCHEMES.put(StandardScheme.class, new app.userinfo.UserInfoStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new app.userinfo.UserInfoTupleSchemeFactory((byte) 0));
        // An EnumMap keeps its entries in enum declaration order, which here is field id order.
        Map tmpMap = new EnumMap(app.userinfo.UserInfoField.class);
        // Type 16 is enum.
        tmpMap.put(app.userinfo.UserInfoField.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL, new EnumMetaData((byte) 16, Gender.class)));
        tmpMap.put(app.userinfo.UserInfoField.AGE, new FieldMetaData("age", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(app.userinfo.UserInfoField.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(app.userinfo.UserInfoField.SOURCE, new FieldMetaData("source", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UserInfo.class, metaDataMap);
    }

    public UserInfo() {
    }

    public static void validate() {
    }

    /**
     * If the protocol's scheme class is not a key in SCHEMES, get returns null and the call throws
     * NullPointerException; write behaves the same way.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * The body is empty: gender's presence follows only from gender being non-null, so to unset
     * it, assign null.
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
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, true);
    }

    public final boolean isSetAge() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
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
     * Scans the four constants in turn; an id with no match, such as 5, returns null.
     */
    @Override
    public final UserInfoField fieldForId(int fieldId) {
        for (UserInfoField field : UserInfoField.values()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    @Override
    public final boolean isSet(TFieldIdEnum field) {
        // default catches every constant besides the first three, which here is only SOURCE; a
        // null field makes the switch throw NullPointerException.
        switch ((UserInfoField) field) {
            case GENDER:
                return isSetGender();
            case AGE:
                return isSetAge();
            case ID:
                return isSetId();
            default:
                return isSetSource();
        }
    }

    @Override
    public final Object getFieldValue(TFieldIdEnum field) {
        switch ((UserInfoField) field) {
            case GENDER:
                return this.gender;
            case AGE:
                // age is boxed to an Integer and reads 0 when it is unset, so callers must check
                // isSetAge to tell an unset age from a real 0.
                return this.age;
            case ID:
                return this.id;
            default:
                return this.source;
        }
    }

    /**
     * A null value unsets the field.
     */
    @Override
    public final void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((UserInfoField) field) {
            case GENDER:
                this.gender = (Gender) value;
                break;
            case AGE:
                // Example: value 42 stores 42 and sets bit 0; null stores 0 and clears bit 0, so
                // isSetAge turns false.
                this.age = value == null ? 0 : (Integer) value;
                this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value != null);
                break;
            case ID:
                this.id = (String) value;
                break;
            default:
                this.source = (String) value;
        }
    }

    @Override
    public final UserInfo deepCopy() {
        // Gender and String references are shared, not duplicated, and copying issetBitfield
        // carries over whether age is set.
        UserInfo copy = new UserInfo();
        copy.gender = this.gender;
        copy.age = this.age;
        copy.id = this.id;
        copy.source = this.source;
        copy.issetBitfield = this.issetBitfield;
        return copy;
    }

    @Override
    public final void clear() {
        this.gender = null;
        this.age = 0;
        this.id = null;
        this.source = null;
        // Resetting the bitfield to 0 is what makes isSetAge false again.
        this.issetBitfield = 0;
    }

    /**
     * Compares field by field in id order; an unset field sorts before a set one.
     */
    @Override
    public final int compareTo(Object other) {
        // The cast throws ClassCastException for a non-UserInfo. Fields are visited in id order.
        // Example: gender is equal on both, this age is unset and that age is 30, so
        // Boolean.compare(false, true) gives -1 and this sorts first.
        UserInfo that = (UserInfo) other;
        for (UserInfoField field : UserInfoField.values()) {
            int last = Boolean.compare(isSet(field), that.isSet(field));
            if (last == 0 && isSet(field)) {
                last = TBaseHelper.compareTo(getFieldValue(field), that.getFieldValue(field));
            }
            if (last != 0) {
                return last;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        // Only set fields appear, joined by ", ". Example: age 30 and id "u1" with the other two
        // unset give UserInfo(age:30, id:u1).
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
