package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of Rule. Rule has no fields, so only the stop marker is written and every
 * field read is skipped.
 */
final class RuleStandardScheme extends StandardScheme {
  private RuleStandardScheme() {
  }

  // Used by the scheme factory.
  RuleStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    TStruct tStruct = Rule.STRUCT_DESC;
    tProtocol.writeStructBegin(tStruct);
    tProtocol.writeFieldStop();
    tProtocol.writeStructEnd();
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    tProtocol.readStructBegin();
    while (true) {
      TField field = tProtocol.readFieldBegin();
      // Type 0 is the stop marker that ends the field list.
      if (field.type == 0) {
        break;
      }
      TProtocolUtil.skip(tProtocol, field.type);
    }
    tProtocol.readStructEnd();
  }
}
