/*
 * Subclass of UrlBuilder that adds only its own PatchProxy hook field, which PassportApiImpl
 * consults.
 */
package app.account.passport;

import app.account.api.UrlBuilder;

import com.meituan.robust.ChangeQuickRedirect;

public class PassportUrlBuilder extends UrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
