/*
 * Holds one static ChangeQuickRedirect field and declares no methods.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;

public class RobustPatches {
    public static ChangeQuickRedirect changeQuickRedirect;
}
