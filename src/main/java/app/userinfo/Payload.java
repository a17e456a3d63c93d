/*
 * Thrift struct whose four public fields can also be reached by PayloadField through getFieldValue
 * and setFieldValue, and the generic isSet and compareTo build on those two methods. Encoding goes
 * through the scheme that SCHEMES holds for the protocol's scheme class. validate checks only id,
 * and neither read nor write calls it here. deepCopy rebuilds each list element by element with
 * the elements' own deepCopy, while the id String reference is reused.
 */
package app.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct with a required id and three optional lists. As in UserInfo, a field counts as set
 * when non-null.
 */
public class Payload implements TBase, Serializable, Cloneable {
    /**
     * Required: validate throws while this is null.
     */
    public String id;
    /**
     * Null means unset; an empty list is still set.
     */
    public List<Rule> rules;
    /**
     * extras and hints hold the same element type and are told apart only by field ids 3 and 4.
     */
    public List<Extra> extras;
    public List<Extra> hints;

    static final TStruct STRUCT_DESC = new TStruct("Payload");

    // Type 11 is string and 15 is list.
    static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    static final TField RULES_FIELD_DESC = new TField("rules", TType.LIST, (short) 2);
    static final TField EXTRAS_FIELD_DESC = new TField("extras", TType.LIST, (short) 3);
    static final TField HINTS_FIELD_DESC = new TField("hints", TType.LIST, (short) 4);
    /**
     * Maps a scheme class to its factory, and read and write look it up by the protocol's
     * getScheme().
     */
    private static final Map SCHEMES = new HashMap();

    static {
        // The byte argument only selects each factory's package constructor.
        SCHEMES.put(StandardScheme.class, new PayloadStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new PayloadTupleSchemeFactory((byte) 0));
    }

    /**
     * Refuses a Payload without its required id.
     */
    public final void validate() throws TException {
        // Only null fails; an empty string passes.
        if (this.id == null) {
            throw new TProtocolException("Required field 'id' is missing");
        }
    }

    /**
     * A protocol with any other scheme class gets null from the map, and the call throws a
     * NullPointerException.
     */
    @Override
    public final void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * The set methods have no effect, because each field's set state follows from it being
     * non-null.
     */
    public final void setIdIsSet(boolean value) {
    }

    public final boolean isSetId() {
        return this.id != null;
    }

    public final void setRulesIsSet(boolean value) {
    }

    public final boolean isSetRules() {
        return this.rules != null;
    }

    public final void setExtrasIsSet(boolean value) {
    }

    public final boolean isSetExtras() {
        return this.extras != null;
    }

    public final void setHintsIsSet(boolean value) {
    }

    public final boolean isSetHints() {
        return this.hints != null;
    }

    /**
     * Linear scan of the four constants; an id outside 1 to 4, such as 0 or 5, gives null.
     */
    @Override
    public final PayloadField fieldForId(int fieldId) {
        for (PayloadField field : PayloadField.values()) {
            if (field.getThriftFieldId() == fieldId) {
                return field;
            }
        }
        return null;
    }

    @Override
    public final boolean isSet(TFieldIdEnum field) {
        // Goes through getFieldValue, so a field that is not a PayloadField fails there with a
        // ClassCastException.
        return getFieldValue(field) != null;
    }

    @Override
    public final Object getFieldValue(TFieldIdEnum field) {
        // HINTS has no case of its own; it is served by the default branch.
        switch ((PayloadField) field) {
            case ID:
                return this.id;
            case RULES:
                return this.rules;
            case EXTRAS:
                return this.extras;
            default:
                return this.hints;
        }
    }

    @Override
    public final void setFieldValue(TFieldIdEnum field, Object value) {
        // Casts are unchecked: a non-String id fails here, but a list with the wrong element type
        // is stored and fails only when its elements are used.
        switch ((PayloadField) field) {
            case ID:
                this.id = (String) value;
                break;
            case RULES:
                this.rules = (List<Rule>) value;
                break;
            case EXTRAS:
                this.extras = (List<Extra>) value;
                break;
            default:
                this.hints = (List<Extra>) value;
        }
    }

    @Override
    public final Payload deepCopy() {
        Payload copy = new Payload();
        copy.id = this.id;
        copy.rules = copyOf(this.rules);
        copy.extras = copyOf(this.extras);
        copy.hints = copyOf(this.hints);
        return copy;
    }

    /**
     * Null stays null, so an unset list stays unset in the copy; otherwise a new ArrayList gets
     * each element's deepCopy, and the copy shares no Rule or Extra with the original.
     */
    private static List copyOf(List<? extends TBase> list) {
        if (list == null) {
            return null;
        }
        List copy = new ArrayList();
        for (TBase element : list) {
            copy.add(element.deepCopy());
        }
        return copy;
    }

    @Override
    public final void clear() {
        // Because set state is nullness, nulling every field also unsets every field.
        this.id = null;
        this.rules = null;
        this.extras = null;
        this.hints = null;
    }

    /**
     * Compares field by field in id order; an unset field sorts before a set one.
     */
    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException for anything that is not a Payload.
        Payload that = (Payload) other;
        for (PayloadField field : PayloadField.values()) {
            // Set ranks above unset: with id set here and unset in other, Boolean.compare(true,
            // false) is 1, so this Payload sorts after.
            int last = Boolean.compare(isSet(field), that.isSet(field));
            // Values are compared only when both sides are set, since two unset fields are already
            // equal.
            if (last == 0 && isSet(field)) {
                last = TBaseHelper.compareTo(getFieldValue(field), that.getFieldValue(field));
            }
            // The first field that differs decides, in the order id, rules, extras, hints; for ids
            // "a" and "b" the result is negative.
            if (last != 0) {
                return last;
            }
        }
        return 0;
    }
}
