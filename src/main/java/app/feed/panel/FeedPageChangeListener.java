/*
 * Drives the feed pager's side effects from ViewPager2 page callbacks. Starting a drag pauses
 * auto-play, and going idle resumes it. Scrolling moves the panel's like layout with the pages. A
 * selection updates play tracking, reports the shown cover and starts playback for the new holder.
 * pendingPage is set in onPageSelected and consumed in onPageScrolled once the offset settles,
 * which is when panel.currentPosition advances.
 */
package app.feed.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;

import appnav.AwemeFilter;
import app.feed.lifecycle.AwemeViewHolder;

public class FeedPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BaseListFragmentPanel panel;

    /**
     * Page chosen by onPageSelected but not yet settled; -1 means none.
     */
    public int pendingPage = -1;
    /**
     * Last page fully handled by onPageSelected; -1 until the first one, so a return to page 0 can
     * be told apart from the initial selection.
     */
    public int lastSelectedPage = -1;
    /**
     * True from drag start until the pager goes idle; onPageSelected only records page up or down
     * while it is set.
     */
    public boolean autoPlayPaused = false;

    public FeedPageChangeListener(BaseListFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // A drag marks the next entry as a swipe, and going idle sets it back to click.
            panel.enterMethod = "slide";
            BaseListFragmentPanel.syncAutoPlayController(panel, Boolean.TRUE);
            Logger.d("VideoPlayFlow", "onPageScrollStateChanged AUTO_PLAY_PAUSE");
            autoPlayPaused = true;
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            panel.enterMethod = "click";
            Logger.d("VideoPlayFlow", "onPageScrollStateChanged AUTO_PLAY_RESUME");
            BaseListFragmentPanel.syncAutoPlayController(panel, Boolean.FALSE);
            autoPlayPaused = false;
        }
        panel.feedLifecycle.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A resume flag swallows exactly one scroll callback and is cleared here, so the next
        // callback is handled normally.
        if (panel.isResumed) {
            panel.isResumed = false;
            return;
        }
        if (panel.getCurrentVideoViewHolder() == null) {
            return;
        }
        panel.lastAweme = panel.getCurrentVideoViewHolder().aweme;
        if (position == pendingPage) {
            // Float tolerance for a settled page: only an effectively zero offset commits the
            // pending page as the current position.
            if (positionOffset < 0.0000000001f) {
                panel.currentPosition = position;
                pendingPage = -1;
                panel.onAutoScrollStateChanged(false);
                panel.dismissPanels();
            }
        }

        // On the current page the like layout moves up with the drag; for the neighbouring page it
        // starts one screen height lower and rises as the offset grows, e.g. 2000 px screen minus
        // 500 px offset gives 1500.
        if (position == panel.currentPosition) {
            if (panel.mDiggLayout != null) {
                panel.mDiggLayout.setTranslationY(-positionOffsetPixels);
            }
        } else {
            // scrollState doubles as a cached screen height, filled on first use while not
            // positive.
            if (panel.scrollState <= 0) {
                panel.scrollState = UIUtils.getScreenHeight(panel.activity);
            }
            float y = panel.scrollState - positionOffsetPixels;
            if (panel.mDiggLayout != null) {
                panel.mDiggLayout.setTranslationY(y);
            }
        }

        panel.feedLifecycle.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Without network the selection is dropped, including the lifecycle forward.
        if (!NetworkUtils.isNetworkAvailable(panel.activity)) {
            UIUtils.displayToast(panel.activity, R.string.network_unavailable);
            return;
        }
        // true when moving to a later page
        panel.isViewReady = position >= panel.currentPosition;
        // While isVisible is set, only reselecting the current page gets through, and that
        // reselection clears the flag.
        if (panel.isVisible && position != panel.currentPosition) {
            return;
        }
        if (position == panel.currentPosition) {
            //finish scrolled
            panel.isVisible = false;
        }
        pendingPage = position;
        if (panel.isResumed) {
            return;
        }
        // Reaching page 0 after an earlier selection sets the tracker's default flags; the first
        // selection leaves them.
        if (position == 0) {
            if (lastSelectedPage >= 0) {
                panel.playTracker.defaultFlags = 64;
            }
        }
        if (autoPlayPaused) {
            if (panel.isViewReady) {
                panel.playTracker.setPageUp();
            } else {
                panel.playTracker.setPageDown();
            }
        }
        panel.onCoverShown(panel.adapter.getAweme(position));
        // The previous page is one behind when moving forward and one ahead when moving back, e.g.
        // 4 to 5 passes 4 and 4 to 3 passes 4.
        panel.onPageScrolled(panel.isViewReady ? position - 1 : position + 1);
        BaseListFragmentPanel.handleRawAdBreak(panel, panel.isViewReady, panel.isViewReady ? position - 1 : position + 1);
        BaseListFragmentPanel.sendVideoEvent(panel);
        panel.onPlayerStart();
        AwemeViewHolder holder = panel.getCurrentFeedHolder();
        if (holder != null) {
            holder.onSelected();
            if (AwemeFilter.isValid(holder.getAweme())) {
                panel.sendFeedRequest(holder.getAweme().getAid(), 2);
            }
            panel.showWidgets();
        }
        lastSelectedPage = position;
        panel.feedLifecycle.onPageSelected(position);

    }
}
