/*
 * Seek bar listener that forwards the start and end of a drag to the panel's current
 * VideoViewHolder and sets the panel's auto-scroll playing flag around the drag.
 * setAutoScrollPlaying receives true when tracking starts and false when it stops.
 */
package app.feed.panel;

import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

public class FeedPanelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FullFeedFragmentPanel panel;
    public FeedPanelSeekBarListener(FullFeedFragmentPanel panel){
        this.panel = panel;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 133440).isSupported) {
            return;
        }
        VideoViewHolder currentHolder = panel.getCurrentVideoViewHolder();
        // There may be no current holder, in which case only the auto-scroll flag is updated.
        if (currentHolder != null) {
            currentHolder.onStartTrackingSeek();
        }
        panel.setAutoScrollPlaying(Boolean.valueOf(true));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 133439).isSupported) {
            return;
        }
        VideoViewHolder currentHolder = panel.getCurrentVideoViewHolder();
        if (currentHolder != null) {
            currentHolder.onStopTrackingSeek();
        }
        // Runs even when no holder was found, so the flag is cleared at the end of every drag that
        // the hook does not handle.
        panel.setAutoScrollPlaying(Boolean.valueOf(false));
    }
}
