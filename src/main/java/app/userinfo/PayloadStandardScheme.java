package app.userinfo;

import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of Payload. Each field carries its id and type, so readers can skip fields
 * they do not know.
 */
final class PayloadStandardScheme extends StandardScheme {
  private PayloadStandardScheme() {
  }

  // Used by the scheme factory.
  PayloadStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    struct.validate();
    TStruct tStruct = Payload.STRUCT_DESC;
    tProtocol.writeStructBegin(tStruct);
    // id is written whenever it is non-null; the three lists also need their set flag.
    if (struct.id != null) {
      tProtocol.writeFieldBegin(Payload.ID_FIELD_DESC);
      tProtocol.writeString(struct.id);
    }

    if (struct.rules != null && struct.isSetRules()) {
      tProtocol.writeFieldBegin(Payload.RULES_FIELD_DESC);
      // Element type 12 is a Thrift struct. The count goes first, then each element writes itself.
      tProtocol.writeListBegin(new TList((byte)12, struct.rules.size()));
      for (Rule elementIterator : (List<Rule>) struct.rules) {
        elementIterator.write(tProtocol);
      }
    }

    if (struct.extras != null && struct.isSetExtras()) {
      tProtocol.writeFieldBegin(Payload.EXTRAS_FIELD_DESC);
      tProtocol.writeListBegin(new TList((byte)12, struct.extras.size()));
      for (Extra elementIterator : (List<Extra>) struct.extras) {
        elementIterator.write(tProtocol);
      }
    }

    if (struct.hints != null && struct.isSetHints()) {
      tProtocol.writeFieldBegin(Payload.HINTS_FIELD_DESC);
      tProtocol.writeListBegin(new TList((byte)12, struct.hints.size()));
      for (Extra elementIterator : (List<Extra>) struct.hints) {
        elementIterator.write(tProtocol);
      }
    }

    tProtocol.writeFieldStop();
    tProtocol.writeStructEnd();
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    Payload struct = (Payload)tBase;
    TField schemeFactory = null;
    tProtocol.readStructBegin();
    while (true) {
      schemeFactory = tProtocol.readFieldBegin();
      // Type 0 is the stop marker from writeFieldStop and ends the loop.
      if (schemeFactory.type == 0) {
        break;
      }

      TList list;
      int i;
      switch (schemeFactory.id) {
        case 1:
          // Type 11 is string. A known id with an unexpected type is skipped rather than failing
          // the read.
          if (schemeFactory.type == 11) {
            struct.id = tProtocol.readString();
            struct.setIdIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
          break;

        case 2:
          // Type 15 is list. A fresh list replaces any earlier value, so a repeated field keeps
          // the last copy. A zero count still yields an empty list marked as set.
          if (schemeFactory.type == 15) {
            list = tProtocol.readListBegin();
            struct.rules = new ArrayList<Rule>();
            for (i = 0; i < list.size; i++) {
              Rule elem2 = new Rule();
              elem2.read(tProtocol);
              struct.rules.add(elem2);
            }

            struct.setRulesIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
          break;

        case 3:
          if (schemeFactory.type == 15) {
            list = tProtocol.readListBegin();
            struct.extras = new ArrayList<Extra>();
            for (i = 0; i < list.size; i++) {
              Extra elem3 = new Extra();
              elem3.read(tProtocol);
              struct.extras.add(elem3);
            }

            struct.setExtrasIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
          break;

        case 4:
          if (schemeFactory.type == 15) {
            list = tProtocol.readListBegin();
            struct.hints = new ArrayList<Extra>();
            for (i = 0; i < list.size; i++) {
              Extra elem4 = new Extra();
              elem4.read(tProtocol);
              struct.hints.add(elem4);
            }

            struct.setHintsIsSet(true);
            break;
          }
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
          break;

        // Unknown field ids are skipped, so data from a newer schema still reads.
        default:
          TProtocolUtil.skip(tProtocol, schemeFactory.type);
          break;
      }
    }
    tProtocol.readStructEnd();
    // validate runs only after the stop marker, on the fully read struct.
    struct.validate();
  }
}
