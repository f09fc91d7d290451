/*
 * Holds nothing but the static hot-patch redirect field.
 */
package app.frankie;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
