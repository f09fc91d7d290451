/*
 * Schedules the panel's lazy job 3 s after the pager goes idle, unless the panel reports it done.
 * The flag is cleared on every scroll-state change, so later idle states schedule it again.
 */
package app.feed.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;

import app.executor.MainThreadExecutor;

public class IdleFeedPageListener extends ViewPager2.OnPageChangeCallback {
    public final BaseListFragmentPanel panel;

    public IdleFeedPageListener(BaseListFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (!panel.isLazyJobDone && state == ViewPager2.SCROLL_STATE_IDLE) {//run after 3s if pager idle
            Logger.d("BaseListFragmentPanel", "idle post");
            MainThreadExecutor.postDelayed(panel.lazyJobRunnable, 3000);
        }
        panel.isLazyJobDone = false;
    }
}
