/*
 * Thrift enum whose constants carry their wire value; getValue returns it and findByValue maps it
 * back, so findByValue(c.getValue()) returns c for both constants.
 */
package app.userinfo;

import org.apache.thrift.TEnum;

/**
 * Goes on the wire as its i32 value: 1 for MALE, 2 for FEMALE.
 */
public enum Gender implements TEnum {
    MALE(1),
    FEMALE(2);

    private final int value;

    private Gender(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    /**
     * Null for a value no constant has.
     */
    public static Gender findByValue(int value) {
        switch (value) {
            case 1:
                return MALE;
            case 2:
                return FEMALE;
            default:
                // Any other value, such as 0 or 3, reaches this branch.
                return null;
        }
    }
}
