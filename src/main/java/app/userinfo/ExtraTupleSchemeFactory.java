/*
 * Hands out a new ExtraTupleScheme on every getScheme call; the byte argument of the
 * package-visible constructor is discarded, and that constructor only delegates to the private
 * one.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExtraTupleSchemeFactory implements SchemeFactory
{
  private ExtraTupleSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  ExtraTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new ExtraTupleScheme((byte)0); }
}
