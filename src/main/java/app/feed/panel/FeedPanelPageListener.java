/*
 * Page-change callback for a ViewPager2 in FullFeedFragmentPanel that keeps the panel's video seek
 * bar in step with paging. Dragging hides the seek bar, and returning to idle shows it again.
 * Selecting a page stops the seek bar's buffering, resets the panel's resumeCount to 1, and
 * switches the seek bar between ad and normal mode based on the Aweme at that position.
 */
package app.feed.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

public class FeedPanelPageListener extends ViewPager2.OnPageChangeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FullFeedFragmentPanel panel;
    public FeedPanelPageListener(FullFeedFragmentPanel panel){
        this.panel = panel;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 133437).isSupported) {
            return;
        }
        // ViewPager2 state 1 is dragging and 0 is idle: the seek bar becomes GONE (8) while a
        // finger drags and VISIBLE (0) at rest, and the settling state 2 leaves it unchanged.
        if (state == 1) {
            panel.mVideoSeekBarWidget.setVisibility(8);
        } else if (state == 0) {
            panel.mVideoSeekBarWidget.setVisibility(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 133438).isSupported) {
            return;
        }
        VideoSeekBarWidget seekBarWidget = panel.mVideoSeekBarWidget;
        if (seekBarWidget == null) {
            // A missing seek bar throws a NullPointerException here, before resumeCount or the ad
            // mode is touched.
            throw null;
        }
        // Goes through the seek bar's own patch hooks before stopping it.
        if (!PatchProxy.proxy(new Object[0], seekBarWidget, VideoSeekBarWidget.changeQuickRedirect, false, 140379).isSupported
                && !PatchProxy.proxy(new Object[]{seekBarWidget, new Byte((byte) 0), new Integer(1), null}, null,
                VideoSeekBarWidget.changeQuickRedirect, true, 140424).isSupported) {
            seekBarWidget.stopBuffering(false);
        }

        // Reset on every page selection, whatever the position.
        panel.resumeCount = 1;

        Aweme aweme = panel.adapter.getAweme(position);
        // Only a raw ad disables dragging and switches to ad display; a null Aweme at that
        // position is treated like normal content.
        if (aweme != null && aweme.isRawAd()) {
            panel.mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
            panel.mVideoSeekBarWidget.setDisplayingForAd(true);
        } else {
            panel.mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
            panel.mVideoSeekBarWidget.setDisplayingForAd(false);
        }
    }
}
