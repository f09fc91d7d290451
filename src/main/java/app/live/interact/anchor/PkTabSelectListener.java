/*
 * Restyles the panel's tabs as they gain or lose selection. Only tabs before the last two, which
 * PkPagerAdapter fills with invite lists, change their icon and top background and may report a
 * click event. Any tab with a custom view also has its text style toggled. Selection and
 * unselection call the same panel helpers with true and false, so the two handlers must stay
 * paired.
 */
package app.live.interact.anchor;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;

import java.util.HashMap;

public class PkTabSelectListener implements TabLayout.OnTabSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkPanel;

    public PkTabSelectListener(AnchorContainerFragment pkPanel) {
        this.pkPanel = pkPanel;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 18376).isSupported) {
            return;
        }
        // With tabCount 3, only position 0 passes; positions 1 and 2 skip the icon, the background
        // and the event.
        if (tab.getPosition() != pkPanel.rxHelper.tabCount - 1 && tab.getPosition() != pkPanel.rxHelper.tabCount - 2) {
            pkPanel.updateTabIcon(tab, true);
            // Selection passes 0 and unselection passes 4 to updateTopBackground.
            pkPanel.updateTopBackground(0);
            AnchorContainerFragment panel = pkPanel;
            // Report the activity icon click unless the panel has it disabled
            if (!PatchProxy.proxy(new Object[]{panel}, null, AnchorContainerFragment.changeQuickRedirect, true, 18400).isSupported) {
                // Both conditions are patch checks on the panel's own ids, and the event is
                // skipped if either is patched or while pkTabPending is set.
                if (!PatchProxy.proxy(new Object[0], panel, AnchorContainerFragment.changeQuickRedirect, false, 18404).isSupported
                        && !panel.pkTabPending) {
                    HashMap<String, String> params = new HashMap<>();
                    // Puts the two key/value pairs into params; the returned tracker then sends
                    // the event with the panel's room.
                    LiveUtils.putTwoAndGetTracker(params, "pk_activity_type", panel.rxHelper.pkActivityType, "click_type", "anchor")
                            .track("livesdk_pk_activity_icon_click", params, panel.room);
                }
            }
        }

        // Text styling needs the custom view, so tabs without one stop here.
        if (tab.getCustomView() == null) {
            return;
        }

        pkPanel.setTabTextStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 18377).isSupported) {
            return;
        }
        // Uses the same position filter as selection, so the icon and background are restored only
        // on tabs where they were changed.
        if (tab.getPosition() != pkPanel.rxHelper.tabCount - 1 && tab.getPosition() != pkPanel.rxHelper.tabCount - 2) {
            pkPanel.updateTabIcon(tab, false);
            pkPanel.updateTopBackground(4);
        }

        if (tab.getCustomView() == null) {
            return;
        }

        pkPanel.setTabTextStyle(tab, false);
    }

    /**
     * Reselecting a tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
