/*
 * Encoding is chosen on each call: read and write ask the protocol for its scheme class, look the
 * factory up in SCHEMES and let a new scheme do the work, which writes a bare struct frame for
 * StandardScheme and nothing at all for TupleScheme. No field id resolves, and every field
 * accessor throws. Generic code can therefore only copy, clear or compare an Extra, and those make
 * a new instance, do nothing or return 0.
 */
package app.userinfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct with no fields; it goes on the wire as an empty struct.
 */
public class Extra implements TBase, Serializable, Cloneable {
    /**
     * Package-visible so ExtraStandardScheme can frame the struct with this name when writing.
     */
    static final TStruct STRUCT_DESC = new TStruct("Extra");
    /**
     * Maps a scheme class to its factory, and read and write look it up by the protocol's
     * getScheme().
     */
    private static final Map SCHEMES = new HashMap();

    static {
        // The byte argument only selects the factory's package constructor; its value is not used.
        SCHEMES.put(StandardScheme.class, new ExtraStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new ExtraTupleSchemeFactory((byte) 0));
    }

    /**
     * A protocol whose scheme class is neither StandardScheme nor TupleScheme gets null from the
     * map, and the cast and call then throw a NullPointerException.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same lookup as read, so the bytes written depend on the protocol's scheme; the tuple scheme
     * writes none.
     */
    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * No id names a field of Extra.
     */
    @Override
    public final TFieldIdEnum fieldForId(int fieldId) {
        return null;
    }

    // The three field accessors refuse every field, since Extra has none.
    @Override
    public final boolean isSet(TFieldIdEnum field) {
        throw new IllegalArgumentException("Extra has no field " + field);
    }

    @Override
    public final Object getFieldValue(TFieldIdEnum field) {
        throw new IllegalArgumentException("Extra has no field " + field);
    }

    @Override
    public final void setFieldValue(TFieldIdEnum field, Object value) {
        throw new IllegalArgumentException("Extra has no field " + field);
    }

    @Override
    public final Extra deepCopy() {
        // With no state to carry over, a new instance is already a full copy.
        return new Extra();
    }

    @Override
    public final void clear() {
    }

    /**
     * With no fields, any two are equal in order.
     */
    @Override
    public final int compareTo(Object other) {
        return 0;
    }
}
