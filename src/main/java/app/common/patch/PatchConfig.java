/*
 * Holds only a static ChangeQuickRedirect field, with no other state or behavior.
 */
package app.common.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchConfig {


    public static ChangeQuickRedirect changeQuickRedirect;
}
