/*
 * Holds one public static ChangeQuickRedirect field and no other members.
 */
package app.live.jsbridge.hooks;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
