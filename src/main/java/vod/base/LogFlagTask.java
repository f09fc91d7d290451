/*
 * Runnable that applies to a VodManager each logging category selected in a bit mask.
 */
package vod.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogFlagTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int flags;
    public final VodManager manager;

    public LogFlagTask(VodManager manager, int flags) {
        this.manager = manager;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120550).isSupported) {
            // The bits map to categories as 8 common, 2 mdl, 1 vod and 4 upload, applied in that
            // order. For example, flags 9 applies common and then vod, and any other bits are
            // ignored.
            if ((this.flags & 8) > 0) {
                VodManager.applyLogFlag(this.manager, "common");
            }
            if ((this.flags & 2) > 0) {
                VodManager.applyLogFlag(this.manager, "mdl");
            }
            if ((this.flags & 1) > 0) {
                VodManager.applyLogFlag(this.manager, "vod");
            }
            if ((this.flags & 4) > 0) {
                VodManager.applyLogFlag(this.manager, "upload");
            }
        }
    }
}
