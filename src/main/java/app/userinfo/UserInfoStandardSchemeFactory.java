/*
 * Hands out a new UserInfoStandardScheme on every getScheme call; the byte argument of the
 * package-visible constructor is discarded, and that constructor only delegates to the private
 * one.
 */
package app.userinfo;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UserInfoStandardSchemeFactory implements SchemeFactory
{
  private UserInfoStandardSchemeFactory() {
  }

  // Used by the struct's scheme registry.
  UserInfoStandardSchemeFactory(byte ignored) {
    this();
  }

  @Override
  public final IScheme getScheme() { return new UserInfoStandardScheme((byte)0); }
}
