/*
 * Holds only a static patch redirect, which ProfileAwemeLoader.fetchAwemes checks before building
 * its request.
 */
package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;

public class UserRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

}
