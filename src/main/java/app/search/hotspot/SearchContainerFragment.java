/*
 * Hosts the search result pages: a ViewPager of tab fragments linked to a TabLayout, driven by a
 * SearchParam passed through the fragment arguments. newInstance packs the param into the
 * arguments, onCreate reads it back and gets an activity-scoped SearchViewModel, and onViewCreated
 * builds the adapter, pager and tabs, then jumps to the param's starting page. Tab selection
 * through TabSelectedListener updates currentTab, the param's index and the view model's sub-tab
 * index; onStop then caches the keyword under the current tab fragment's cache key. Every method
 * first asks PatchProxy whether a patch takes over, and skips its own body if so.
 */
package app.search.hotspot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeFragmentComponent;

import app.common.activity.BaseFragment;
import app.search.event.SearchTabRefreshEvent;
import app.search.result.holder.SearchPagerAdapter;
import app.search.cache.CacheDataContext;
import app.search.cache.CastStateObserver;
import app.search.model.SearchParam;
import app.search.model.SearchViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchContainerFragment extends BaseFragment {
    /**
     * Checked by every PatchProxy.proxy call in this class; each method runs its own body only
     * when the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position of the selected tab, starting at 0; TabSelectedListener writes it and onStop uses
     * it to pick which fragment's cache entry to update.
     */
    public int currentTab = 0;
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    public SearchParam searchParam;
    public ViewPager viewPager;
    public SearchPagerAdapter<SearchTabFragment> pagerAdapter;
    public SearchViewModel viewModel;
    public ViewGroup suicideContainer;
    public TabLayout tabLayout;

    public int getFragmentType() {
        return 1;
    }

    /**
     * The param goes into the arguments Bundle under "search_param", the key onCreate reads back,
     * so it stays with the fragment when the system recreates it.
     */
    public static SearchContainerFragment newInstance(SearchParam searchParam) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchParam}, null, changeQuickRedirect, true, 139585);
        if (proxy.isSupported) {
            return (SearchContainerFragment) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_param", searchParam);
        SearchContainerFragment searchContainerFragment = new SearchContainerFragment();
        searchContainerFragment.setArguments(bundle);
        return searchContainerFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 139588).isSupported) {
            super.onActivityCreated(bundle);
            new AnalysisStayTimeFragmentComponent(this, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 139568).isSupported) {
            super.onCreate(bundle);
            // A param already held in the field is kept; the arguments are read only when the
            // field is still null.
            if (this.searchParam == null && getArguments() != null) {
                this.searchParam = (SearchParam) getArguments().getSerializable("search_param");
            }
            // Scoped to the activity, so other fragments that ask the same activity for
            // SearchViewModel share this instance and its sub-tab index.
            this.viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 139574);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return layoutInflater.inflate(R.layout.fragment_search_container, viewGroup, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTabRefreshEvent event) {
        // The viewPager null check drops events that arrive before onViewCreated has built the
        // pager and adapter.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 139575).isSupported && this.viewPager != null) {
            // Both static flags are raised before notifyDataSetChanged, so any code the refresh
            // reaches already sees them set.
            CastStateObserver.refreshPending = true;
            CastStateObserver.resetPending = true;
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139580).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139567).isSupported) {
            super.onStop();
            // Runs after super.onStop and caches the search keyword for whichever tab was last
            // selected.
            caCurrentCache(this.currentTab);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 139572).isSupported) {
            super.onViewCreated(view, bundle);
            // initTabs must run before anything that touches pagerAdapter or viewPager, including
            // setCurrentPage and setUserVisibleHint.
            initTabs(view);
            // The callback hands each PageChange to setCurrentPage, which turns it into a pager
            // index.
            AdminOperation.show(view, this, new Function1<PageChange, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(PageChange pageChange) {
                    return SearchContainerFragment.this.setCurrentPage(pageChange);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 139587).isSupported) {
            super.setUserVisibleHint(isVisibleToUser);
            // pagerAdapter is created in initTabs, so this forwarding depends on the view having
            // been created; a null primaryItem just skips the forward.
            Fragment primaryItem = this.pagerAdapter.primaryItem;
            if (primaryItem != null) {
                primaryItem.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public Unit setCurrentPage(PageChange pageChange) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageChange}, this, changeQuickRedirect, false, 139569);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        // The page index is looked up from the pageChange passed in, which decides which page is
        // shown.
        this.viewPager.setCurrentItem(PageConfig.pageIndex(pageChange));
        // Unit.INSTANCE is returned so the method can serve directly as the Function1 result in
        // onViewCreated.
        return Unit.INSTANCE;
    }

    private void initTabs(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 139576).isSupported) {
            // The adapter gets the same SearchParam object, so index changes made through
            // TabSelectedListener are seen by both.
            this.pagerAdapter = new SearchPagerAdapter<>(getChildFragmentManager(), getContext());
            this.pagerAdapter.searchParam = this.searchParam;
            this.viewPager = (ViewPager) view.findViewById(R.id.viewpager_search);
            this.viewPager.setOffscreenPageLimit(0);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.suicideContainer = (ViewGroup) view.findViewById(R.id.layout_search_suicide_container);
            // A second PatchProxy check lets the tab setup alone be replaced while the pager setup
            // above still runs.
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 139571).isSupported) {
                this.tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
                // setupWithViewPager creates the tabs from the adapter's pages, which is why the
                // tooltip loop below reads the count afterwards.
                this.tabLayout.setupWithViewPager(this.viewPager);
                // Any earlier listener held in tabSelectedListener is removed before the new one
                // is added.
                TabLayout.OnTabSelectedListener previousListener = this.tabSelectedListener;
                if (previousListener != null) {
                    this.tabLayout.removeOnTabSelectedListener(previousListener);
                }
                TabLayout tabs = this.tabLayout;
                TabSelectedListener selectedListener = new TabSelectedListener(this);
                // register the listener only once (addOnTabSelectedListener skips a listener already added)
                tabs.addOnTabSelectedListener(selectedListener);
                this.tabLayout.post(() -> {
                });
                // Each tab's tooltip is cleared; requireNonNull throws if getTabAt returns null
                // for an index within the count.
                int tabCount = this.tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TooltipCompat.setTooltipText(Objects.requireNonNull(this.tabLayout.getTabAt(i)).view, null);
                }
            }
            SearchParam currentParam = this.searchParam;
            if (currentParam != null) {
                int intermediatePageIndex = currentParam.getIntermediatePageIndex();
                // Only a positive index moves the pager, without animation; for example an index
                // of 2 opens the third page, while 0 or a negative value leaves the first page
                // showing.
                if (intermediatePageIndex > 0) {
                    this.viewPager.setCurrentItem(intermediatePageIndex, false);
                }
            }
        }
    }

    void changeToSearchWholeSubTab(int index) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 139573).isSupported) {
            // Publishes the tab position through the shared view model so observers in the same
            // activity see the new sub-tab index.
            this.viewModel.getSubTabIndex().setValue(index);
        }
    }

    private void caCurrentCache(int index) {
        // A negative index is ignored; only a fragment implementing StatusViewHost has a cache key
        // to update.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 139582).isSupported && index >= 0) {
            Fragment currentFragment = this.pagerAdapter.getCurrentFragment(index);
            if (currentFragment instanceof StatusViewHost) {
                // Stores the current keyword under that fragment's own key; for example, with tab
                // 1 selected and keyword "cats", "cats" is stored under tab 1's fragment key.
                CacheDataContext.instance.updateCache(((StatusViewHost) currentFragment).getCacheKey(), getCurrentText());
            }
        }
    }

    private String getCurrentText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139578);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        SearchParam currentParam = this.searchParam;
        if (currentParam != null) {
            return currentParam.getKeyword();
        }
        // With no SearchParam the empty string is what gets cached as the text.
        return "";
    }
}
