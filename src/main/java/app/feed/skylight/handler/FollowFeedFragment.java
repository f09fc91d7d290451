package app.feed.skylight.handler;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeedTabPresenter;

import app.client.core.car.base.component.card.FeedCardBinder;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.feed.callback.PanelCallback;
import app.feed.follow.skylight.PanelListener;
import app.feed.panel.FollowFeedPanel;
import app.feed.types.SceneIds;
import follow.feed.load.FollowFeedLoader;

/**
 * The "follow" page of the home pager: the feed of the users the viewer follows (feed type 1,
 * event type homepage_follow), paged by a FollowFeedLoader. Requests send (load type, count,
 * pull type) as the loader reads them: 1 refresh, 4 load more.
 */
public class FollowFeedFragment extends BaseFeedListFragment<FollowFeedTabPresenter, FollowFeedPanel>
        implements PanelCallback {
    public static final int FEED_TYPE = 1;
    public static final String EVENT_TYPE = "homepage_follow";
    /** Items asked for per page. */
    public static final int PAGE_SIZE = 10;

    /** Told of each move of the feed's pager (the live skylight above the feed makes way then). */
    private final List<PanelListener> panelListeners = new ArrayList<>();

    public void addPanelListener(PanelListener listener) {
        if (!panelListeners.contains(listener)) {
            panelListeners.add(listener);
        }
    }

    private final ViewPager2.OnPageChangeCallback panelEventCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            for (PanelListener listener : new ArrayList<>(panelListeners)) {
                listener.onPanelEvent();
            }
        }
    };

    @Override
    public FollowFeedTabPresenter createPresenter() {
        return new FollowFeedTabPresenter();
    }

    @Override
    public FollowFeedPanel createPanel() {
        return new FollowFeedPanel(EVENT_TYPE, FEED_TYPE);
    }

    @Override
    public int getStatusType() {
        return R.string.empty_recommend_list;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getFeedType() {
        return FEED_TYPE;
    }

    /** The panel hears the page's lifecycle as its component under SceneIds.secondId. */
    @Override
    public SparseArray<FeedCardBinder> registerComponents() {
        SparseArray<FeedCardBinder> components = super.registerComponents();
        components.append(SceneIds.secondId, panel);
        return components;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panel.setLoadMoreListener(this);
        panel.listener = this;
        // The panel hears the results and shows the loading state; the loader is attached before
        // the first request so the response has somewhere to go.
        presenter.bindView(panel);
        presenter.statusView = panel;
        presenter.attachView(new FollowFeedLoader());
        presenter.fetchData(1, PAGE_SIZE, 0);
        panel.addPageChangeListener(panelEventCallback);
        setRefreshViewShown(false);
        setRefreshEnabled(true);
    }

    /** A refreshed list is shown while the page still has its view. */
    @Override
    public boolean refreshAvailable() {
        return isViewValid();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public boolean loadMore() {
        return canLoadMore() && presenter.fetchData(4, PAGE_SIZE, 2);
    }

    @Override
    public boolean refreshFeed(boolean activeRefresh) {
        return super.refreshFeed(activeRefresh) && presenter.fetchData(1, PAGE_SIZE, 1);
    }
}
