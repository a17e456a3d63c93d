/*
 * Tuple form of Extra, picked when the protocol reports TupleScheme. Both methods leave the
 * protocol untouched, so a writer and reader that both use this form stay aligned at zero bytes.
 */
package app.userinfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact encoding of Extra. With no fields there is nothing to write or read.
 */
final class ExtraTupleScheme extends TupleScheme
{
  private ExtraTupleScheme() {
  }

  // Used by the scheme factory.
  ExtraTupleScheme(byte ignored) {
    this();
  }

  @Override
  public final void write(final TProtocol tProtocol, final TBase tBase) throws TException {
  }

  @Override
  public final void read(TProtocol tProtocol, TBase tBase) throws TException {
  }
}
