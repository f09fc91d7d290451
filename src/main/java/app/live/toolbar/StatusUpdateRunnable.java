/*
 * Shows the presenter's apply popup anchored to its root view, passing animStartScale and
 * animEndScale converted from dp to whole pixels. The presenter's fields are read when the
 * runnable runs, so they must be set before it is posted.
 */
package app.live.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class StatusUpdateRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PortraitToolbarMoreBehavior presenter;

    public StatusUpdateRunnable(final PortraitToolbarMoreBehavior presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, StatusUpdateRunnable.changeQuickRedirect, false, 46858).isSupported) {
            return;
        }
        this.presenter.applyPopup.show(this.presenter.rootView, 1, 0, ScreenUtils2.dpToPxInt(this.presenter.animStartScale), ScreenUtils2.dpToPxInt(this.presenter.animEndScale));
    }
}
