/*
 * Reacts to TabLayout selections for a SearchContainerFragment: a selected tab's position is
 * written to the host's SearchParam index when present, its currentTab field and its view model
 * sub-tab index. Unselect and reselect are ignored.
 */
package app.search.hotspot;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose fields are updated; it is fixed at construction and only read and written
     * through.
     */
    public final SearchContainerFragment host;

    public TabSelectedListener(SearchContainerFragment searchContainerFragment) {
        this.host = searchContainerFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 139566).isSupported) {
            int position = tab.getPosition();
            if (this.host.searchParam != null) {
                this.host.searchParam.setIndex(position);
            }
            SearchContainerFragment searchContainerFragment = this.host;
            // currentTab is what onStop later uses to choose the fragment whose cache entry gets
            // the keyword; for example, selecting the third tab sets it to 2.
            searchContainerFragment.currentTab = position;
            searchContainerFragment.changeToSearchWholeSubTab(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
