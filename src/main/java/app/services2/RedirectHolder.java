/*
 * Holds the static Robust redirect that ServiceLocator's static registration step checks.
 */
package app.services2;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
