/*
 * Tuple form of Rule, used when the protocol reports TupleScheme. Neither method touches the
 * protocol, so a writer and reader that both use this form stay aligned at zero bytes.
 */
package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact encoding of Rule. With no fields there is nothing to write or read.
 */
final class RuleTupleScheme extends TupleScheme
{
  private RuleTupleScheme() {
  }

  // Used by the scheme factory.
  RuleTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
  }
}
