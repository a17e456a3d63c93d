/*
 * Lists the four UserInfo fields with their wire ids and names. UserInfo.fieldForId and compareTo
 * walk these constants in declaration order, which matches ids 1 to 4.
 */
package app.userinfo;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum UserInfoField implements TFieldIdEnum {
    GENDER((short) 1, "gender"),
    AGE((short) 2, "age"),
    ID((short) 3, "id"),
    SOURCE((short) 4, "source");

    /**
     * Maps each field name to its constant, filled once by the static block below.
     */
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (UserInfoField field : EnumSet.allOf(UserInfoField.class))
            BY_NAME.put(field.fieldName, field);
    }

    private UserInfoField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return this.thriftId;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }
}
