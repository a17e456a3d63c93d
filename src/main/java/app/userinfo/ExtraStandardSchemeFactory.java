/*
 * Kept in Extra's scheme map under StandardScheme, and consulted by read and write before every
 * encode or decode.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new ExtraStandardScheme on every call; nothing is shared.
 */
final class ExtraStandardSchemeFactory implements SchemeFactory
{
  private ExtraStandardSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  ExtraStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new ExtraStandardScheme((byte)0); }
}
