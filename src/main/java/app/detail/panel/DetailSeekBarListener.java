/*
 * Connects drag gestures on a seek bar to the detail panel's current video. Starting a drag tells
 * the current view holder to start tracking and passes TRUE to setAutoScrollPlaying. Stopping a
 * drag tells the holder to stop tracking and passes FALSE. Each setter call first goes through
 * DetailFragmentPanel's static patch hook. Progress updates made during a drag are ignored.
 */
package app.detail.panel;

import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;

public class DetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final DetailFragmentPanel panel;

    public DetailSeekBarListener(DetailFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 132160).isSupported) {
            return;
        }
        // The holder is fetched again for the call, so the null check only guards against having
        // no current video at all.
        if (this.panel.getCurrentVideoViewHolder() != null) {
            this.panel.getCurrentVideoViewHolder().onStartTrackingSeek();
        }
        BaseListFragmentPanel basePanel = this.panel;
        Boolean seeking = Boolean.TRUE;
        // Static panel helper, still routed through its patch hook
        if (!PatchProxy.proxy(new Object[]{basePanel, seeking}, null, DetailFragmentPanel.changeQuickRedirect, true, 132186).isSupported) {
            // This runs only when no patch took over, so a supported hook fully replaces the
            // setter call.
            basePanel.setAutoScrollPlaying(seeking);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 132159).isSupported) {
            return;
        }
        if (this.panel.getCurrentVideoViewHolder() != null) {
            this.panel.getCurrentVideoViewHolder().onStopTrackingSeek();
        }
        BaseListFragmentPanel basePanel = this.panel;
        Boolean seeking = Boolean.FALSE;
        // Static panel helper, still routed through its patch hook
        if (!PatchProxy.proxy(new Object[]{basePanel, seeking}, null, DetailFragmentPanel.changeQuickRedirect, true, 132169).isSupported) {
            // This mirrors the start path with FALSE, undoing the flag that was set when the drag
            // began.
            basePanel.setAutoScrollPlaying(seeking);
        }
    }
}
