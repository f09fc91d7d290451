/*
 * Shows the LandscapeMoreBehavior apply popup, anchored at that behavior's root view. It is posted
 * to the anchor's queue, so it runs only after the popup has been built.
 */
package app.live.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class ApplyPopupShowRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LandscapeMoreBehavior behavior;

    public ApplyPopupShowRunnable(
            LandscapeMoreBehavior behavior
    ) {
        this.behavior = behavior;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46772).isSupported) return;
        // animStartScale and animEndScale are treated as dp and converted to pixels. With the
        // defaults of 2 and 5, the last two arguments are the pixel sizes of 2dp and 5dp.
        behavior.popup.show(behavior.anchorView4, 1, 0, ScreenUtils2.dpToPxInt(behavior.animStartScale), ScreenUtils2.dpToPxInt(behavior.animEndScale));
    }
}
