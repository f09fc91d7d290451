/*
 * Supplies the panel's pager pages, reading the page count live from the panel's
 * rxHelper.tabCount. The last position is a link user list, the one before it a PK invite page,
 * and every earlier position a PK invite list. For tabCount 3, positions 0, 1 and 2 give list,
 * invite and link. Each page is built once and cached in a panel field, so the panel and its
 * listeners share the same instances.
 */
package app.live.interact.anchor;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.interact.pkmatch.PkInviteFragment;
import app.live.interact.pkmatch.PkInviteListFragment;

public class PkPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkPanel;

    public PkPagerAdapter(AnchorContainerFragment pkPanel, androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.pkPanel = pkPanel;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18385);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Read on every call, so a change to tabCount takes effect only when the pager asks again,
        // for example after notifyDataSetChanged.
        return pkPanel.rxHelper.tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18384);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The last two positions are checked first. With tabCount 2, position 0 is the invite page
        // and no list page is ever built. Every position below tabCount - 2 returns the one cached
        // list fragment.
        if (position == pkPanel.rxHelper.tabCount - 2) {
            if (pkPanel.pkFragment == null) {
                // Only this page receives the panel's tab state listener.
                pkPanel.pkFragment = PkInviteFragment.newInstance(pkPanel.hostView, pkPanel.dataCenter, pkPanel.tabStateListener);
            }
            return pkPanel.pkFragment;
        } else if (position == pkPanel.rxHelper.tabCount - 1) {
            if (pkPanel.activityFragment == null) {
                pkPanel.activityFragment = AnchorLinkUserListFragment.newInstance(1, pkPanel.hostView, pkPanel.dataCenter);
            }
            return pkPanel.activityFragment;
        } else {
            if (pkPanel.anchorFragment == null) {
                // pkActivityType is read only when the list is first built; later changes never
                // reach the cached fragment.
                pkPanel.anchorFragment = PkInviteListFragment.newInstance(pkPanel.hostView, pkPanel.dataCenter, pkPanel.rxHelper.pkActivityType);
            }
            return pkPanel.anchorFragment;
        }
    }
}
