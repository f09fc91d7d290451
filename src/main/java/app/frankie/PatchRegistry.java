/*
 * Carries only the static hot-patch redirect field, with no other state.
 */
package app.frankie;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
}
