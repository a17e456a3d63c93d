/*
 * Hands out a new PayloadStandardScheme on every getScheme call; the byte argument of the
 * package-visible constructor is discarded, and that constructor only delegates to the private
 * one.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PayloadStandardSchemeFactory implements SchemeFactory
{
  private PayloadStandardSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  PayloadStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new PayloadStandardScheme((byte)0); }
}
