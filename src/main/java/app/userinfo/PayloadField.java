/*
 * Maps Payload's four Thrift field ids to their names. Payload.fieldForId scans these constants by
 * id, and compareTo walks them in declaration order, which is also id order.
 */
package app.userinfo;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids must match Payload's field descriptors and the switch cases in its standard scheme.
 */
public enum PayloadField implements TFieldIdEnum {
    ID((short) 1, "id"),
    RULES((short) 2, "rules"),
    EXTRAS((short) 3, "extras"),
    HINTS((short) 4, "hints");

    private final short thriftId;
    private final String fieldName;

    private PayloadField(short thriftId, String fieldName) {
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
