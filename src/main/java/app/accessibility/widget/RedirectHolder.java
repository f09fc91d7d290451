/*
 * Holds one static patch hook field for PatchProxy and nothing else.
 */
package app.accessibility.widget;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
