/*
 * Hands out a new PayloadTupleScheme on every getScheme call; the byte argument of the
 * package-visible constructor is discarded, and that constructor only delegates to the private
 * one.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PayloadTupleSchemeFactory implements SchemeFactory
{
  private PayloadTupleSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  PayloadTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new PayloadTupleScheme((byte)0); }
}
