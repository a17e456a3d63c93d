/*
 * Hands out a new UserInfoTupleScheme on every getScheme call; the byte argument of the
 * package-visible constructor is discarded, and that constructor only delegates to the private
 * one.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UserInfoTupleSchemeFactory implements SchemeFactory
{
  private UserInfoTupleSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  UserInfoTupleSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new UserInfoTupleScheme((byte)0); }
}
