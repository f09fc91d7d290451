/*
 * Runnable that, when run, sets the held text view's selected state to true; only the text view is
 * stored.
 */
package app.live.enteranim.controller;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectTextRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextView textView;

    public SelectTextRunnable(DefaultEntryController controller, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68864).isSupported) {
            return;
        }
        // On a TextView, being selected is what lets marquee ellipsizing start scrolling its text.
        textView.setSelected(true);
    }
}
