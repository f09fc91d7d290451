/*
 * Click handler for one tab of a LiveRoomTabLayout, bound to a fixed position. Clicking the tab
 * that is already current reports a reselect; any other click sets the layout's ignoreScroll flag
 * and reports a selection. It only notifies the layout's listener and does not change the pager
 * page itself.
 */
package app.live.roommanage.ui;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.roommanage.common.LiveRoomTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomTabLayout tabLayout;
    public final int position;

    public TabClickListener(LiveRoomTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41327).isSupported) {
            return;
        }
        // For example, with page 2 current, clicking tab 2 calls onTabReselected(2) and returns,
        // while clicking tab 0 takes the selection path.
        if (this.tabLayout.tabClickListener != null && this.tabLayout.viewPager.getCurrentItem() == this.position) {
            this.tabLayout.tabClickListener.onTabReselected(this.position);
            return;
        }
        // Set even when there is no listener, so the layout's scroll handling sees it whenever
        // this path runs.
        this.tabLayout.ignoreScroll = true;
        if (this.tabLayout.tabClickListener != null) {
            this.tabLayout.tabClickListener.onTabSelected(this.position);
        }
    }
}
