/*
 * Write emits the struct header named Rule, the stop marker and the struct end, ignoring the
 * struct passed in. Read consumes one whole field-tagged struct and drops every field in it, so a
 * Rule from a sender that includes fields still decodes.
 */
package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of Rule. Rule has no fields, so only the stop marker is written and every
 * field read is skipped.
 */
final class RuleStandardScheme extends StandardScheme {
  /**
   * Private, so construction goes through the package constructor, which forwards here.
   */
  private RuleStandardScheme() {
  }

  // Used by the scheme factory.
  RuleStandardScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
    tProtocol.writeStructBegin(Rule.STRUCT_DESC);
    tProtocol.writeFieldStop();
    tProtocol.writeStructEnd();
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
    tProtocol.readStructBegin();
    while (true) {
      TField field = tProtocol.readFieldBegin();
      // The stop marker ends the field list.
      if (field.type == TType.STOP) {
        break;
      }
      // skip reads past the value by its wire type, so the next readFieldBegin lands on the
      // following field.
      TProtocolUtil.skip(tProtocol, field.type);
    }
    tProtocol.readStructEnd();
  }
}
