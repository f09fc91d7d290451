/*
 * Declares only a static ChangeQuickRedirect field, the Robust patching hook.
 */
package app.feed.ads;

import com.meituan.robust.ChangeQuickRedirect;

public class AdPatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
