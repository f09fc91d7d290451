/*
 * Declares only a static ChangeQuickRedirect field, the Robust patching hook.
 */
package app.log2;

import com.meituan.robust.ChangeQuickRedirect;

public class LogPatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
