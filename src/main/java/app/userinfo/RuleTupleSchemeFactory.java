/*
 * Stored in Rule's scheme map under TupleScheme and asked for a scheme on each tuple-encoded Rule
 * read or write.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new RuleTupleScheme on every call; nothing is shared.
 */
final class RuleTupleSchemeFactory implements SchemeFactory
{
  private RuleTupleSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  RuleTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new RuleTupleScheme((byte)0); }
}
