/*
 * An empty class whose only member is the static patch redirect field.
 */
package app.accessibility.widget;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchHolder() {
    }
}
