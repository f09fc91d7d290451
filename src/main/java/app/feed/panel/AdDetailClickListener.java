/*
 * Forwards a click on the ad detail view to the panel's current video view holder, and does
 * nothing when no holder is current.
 */
package app.feed.panel;

import android.view.View;

public class AdDetailClickListener implements  View.OnClickListener {
    private final RecommendFeedPanel panel;

    public AdDetailClickListener(RecommendFeedPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.getCurrentVideoViewHolder() != null) {
            panel.getCurrentVideoViewHolder().openAdDetail();
        }
    }
}
