package app.feed.fennevan;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;

import app.feed.tab.BaseFeedViewModel;

public class FeedAdapterBuilder {

    public final Config config;

    public final FeedAdapter adapter;

    public final BaseFeedViewModel drawerState;

    public BannerSwipeRefreshLayout.BannerLayoutListener bannerLayoutListener;

    public FeedAdapterBuilder(Config config) {
        this.config = config;
        this.adapter = config.adapter;
        this.drawerState = config.dataProvider;
        this.bannerLayoutListener = config.bannerListener;
        RecyclerView recyclerView = config.recyclerView;
        if (config.layoutManager != null) {
            recyclerView.setLayoutManager(config.layoutManager);
        }
        if (config.itemDecoration != null) {
            recyclerView.addItemDecoration(config.itemDecoration);
        }
        adapter.bindDataSource(new FeedDelegateImpl(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    public void load() {
        drawerState.startObserving();
        if (drawerState.pagedItems == null) {
            return;
        }
        LifecycleOwner owner = config.fragment != null ? config.fragment.getViewLifecycleOwner() : null;
        if (owner == null) {
            return;
        }
        drawerState.pagedItems.getPagedList().observe(owner, adapter::submitList);
    }

    public interface ItemClickListener {
        void onItemClick(FeedItem item);
    }

    public static class Config {
        public Fragment fragment;
        public BaseFeedViewModel dataProvider;
        public RecyclerView recyclerView;
        public ItemClickListener onItemClick;
        public FeedAdapter adapter;
        public RecyclerView.LayoutManager layoutManager;
        public RecyclerView.ItemDecoration itemDecoration;
        public BannerSwipeRefreshLayout.BannerLayoutListener bannerListener;
        public boolean paging;
        public int spanCount;
        public String pageName;
        /** Whether the list may be pulled to refresh (XTabFeedFragment turns it on). */
        public boolean swipeEnabled;

        public FeedAdapterBuilder build() {
            return new FeedAdapterBuilder(this);
        }
    }
}
