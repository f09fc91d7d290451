/*
 * Restyles tabs in the anchor container's tab layout as the selection changes. Tabs other than the
 * last two update their icon and the top background, which is shown on select and hidden on
 * unselect. Any tab with a custom view also gets its text style set.
 */
package app.live.interact.anchor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabSwitchListener implements TabLayout.OnTabSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkFragment;

    public TabSwitchListener(AnchorContainerFragment pkFragment) {
        this.pkFragment = pkFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 18364).isSupported) {
            return;
        }
        // 最后两个标签页不切换顶部样式
        if (tab.getPosition() != pkFragment.rxHelper.tabCount - 1
                && tab.getPosition() != pkFragment.rxHelper.tabCount - 2) {
            // Example: with tabCount 4, positions 2 and 3 skip this step, and only positions 0 and
            // 1 update the icon and background.
            pkFragment.updateTabIcon(tab, true);
            pkFragment.updateTopBackground(View.VISIBLE);
        }
        if (tab.getCustomView() == null) {
            return;
        }
        pkFragment.setTabTextStyle(tab, true);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 18365).isSupported) {
            return;
        }
        if (tab.getPosition() != pkFragment.rxHelper.tabCount - 1
                && tab.getPosition() != pkFragment.rxHelper.tabCount - 2) {
            pkFragment.updateTabIcon(tab, false);
            // TabLayout reports the old tab's unselect before the new tab's select. Moving from
            // tab 0 to tab 1 therefore ends with the background visible, and moving from tab 0 to
            // tab 3 leaves it hidden.
            pkFragment.updateTopBackground(View.INVISIBLE);
        }
        if (tab.getCustomView() == null) {
            return;
        }
        pkFragment.setTabTextStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //no-op
    }
}
