/*
 * Stored in Rule's scheme map under StandardScheme and asked for a scheme on every Rule read or
 * write.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new RuleStandardScheme on every call; nothing is shared.
 */
final class RuleStandardSchemeFactory implements SchemeFactory
{
  private RuleStandardSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  RuleStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new RuleStandardScheme((byte)0); }
}
