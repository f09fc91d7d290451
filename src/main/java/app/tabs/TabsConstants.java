/*
 * Declares only the patch redirect field and holds no constants.
 */
package app.tabs;

import com.meituan.robust.ChangeQuickRedirect;

public class TabsConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
