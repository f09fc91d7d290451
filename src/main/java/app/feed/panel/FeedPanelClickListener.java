/*
 * Click handler bound to a FullFeedFragmentPanel; once the PatchProxy hook declines the call,
 * onClick does nothing beyond checking the panel.
 */
package app.feed.panel;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

// Consumes the click; it only requires the panel to be present.
public class FeedPanelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FullFeedFragmentPanel panel;
    public FeedPanelClickListener(FullFeedFragmentPanel panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133436).isSupported) {
            return;
        }
        if (panel == null) {
            // Throwing null raises a NullPointerException, so a listener built with a null panel
            // fails on its first unhooked click.
            throw null;
        }
    }
}
