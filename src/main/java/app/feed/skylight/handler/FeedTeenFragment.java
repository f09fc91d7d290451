/*
 * Runs a paged video feed for the teen-mode tab. onCreate reads the feed type, event type and
 * surface-view flag from the arguments, or from saved state, into the panel. onViewCreated wires
 * the panel, pull-to-refresh, a page-change logger and the fetch presenter, then makes the first
 * request, which may carry an item id from the host activity. Refresh, load-more and voice
 * commands all end in fetchFeed or requestFeed. Their arguments depend on whether the presenter's
 * model already holds items. From the second resume on, onResume can request the feed again with
 * an inserted item.
 */
package app.feed.skylight.handler;

import app.feed.event.FeedEvent2;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.presenter.FeedFetchPresenter;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;

import app.teen.mode.TeenTabs;
import app.ads.guide.LoginHelper;
import app.feed.types.SceneIds;
import app.feed.PreStartPositionKeeper;
import app.feed.panel.TeenModePanel;
import app.client.core.car.base.component.card.FeedCardBinder;
import app.feed.lifecycle.AwemeListHost;
import app.feed.host.FeedFragmentCallback;
import app.evravio.FeedDataProvider;
import app.carplay.cache.ActivitySessionHelper;
import app.log2.EventLogger;
import app.event4.VoiceControlActions;
import app.event4.VoiceEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedTeenFragment extends BaseFeedListFragment implements FeedFragmentCallback, AwemeListHost {
  /**
   * Defaults to 10 and may be replaced in onCreate. It is passed to every fetch and used as the
   * panel's tab type.
   */
  public int feedType = 10;
  /**
   * Stays false until the first onResume. onViewCreated has already made the first request by
   * then, so that resume does not request again.
   */
  public boolean hasResumed = false;
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The panel gets the view callbacks and uses this fragment as its load-more listener, player
    // flow and detail delegate.
    panel.onViewCreated(view, savedInstanceState);
    panel.setLoadMoreListener(this);
    panel.playerFlow = this;
    panel.detailDelegate = this;
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // With no network, a toast is shown and the spinner is turned off, since no fetch will
        // follow to end it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
          UIUtils.displayToast(getActivity(), R.string.network_unavailable);
          refreshDecorator.setRefreshing(false);
        } else {
          // Items already in the model lead to fetchFeed(1, feedType, 1); an empty or missing
          // model leads to fetchFeed(2, feedType, 3).
          if (hasCachedFeed()) {
            fetchFeed(1, feedType, 1);
          } else {
            fetchFeed(2, feedType, 3);
          }
        }
      }
    });
    // Logs the direction of each slide between pages. pendingPage holds the newly selected page
    // until scrolling settles on it.
    pageChangeListener = new ViewPager2.OnPageChangeCallback() {
      int pendingPage = -1;
      int lastPage = 0;

      @Override public void onPageScrolled(
          int position, float positionOffset, int positionOffsetPixels) {
        // the selected page has settled, nothing is pending any more
        if (position == pendingPage && positionOffset < 0.0000000001f) {
          pendingPage = -1;
        }
      }

      @Override public void onPageSelected(int position) {
        // Example: from page 2, selecting page 3 logs "slide_up" and selecting page 1 logs
        // "slide_down". lastPage starts at 0, so selecting page 0 first logs "slide_down".
        EventLogger.logEvent(
            null,
            lastPage < position ? "slide_up" : "slide_down",
            "homepage_hot", 0L, 0L);
        pendingPage = position;
        lastPage = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    };
    // The callback is kept in a field so that onDestroyView can remove this same instance.
    panel.addPageChangeListener(pageChangeListener);
    presenter.bindView(panel);
    ((FeedFetchPresenter)presenter).statusView = panel;
    ((FeedFetchPresenter)presenter).attachView(TeenTabs.INSTANCE.getTeenTopTabProvider());
    ((FeedFetchPresenter)presenter).panel = panel;
    // An insert id is taken only when the host is the main activity and its enterMethod is
    // "go_to_teen"; otherwise the request carries null.
    String insertAwemeId = getActivity() instanceof CarPlayMainActivity && ((CarPlayMainActivity)getActivity()).enterMethod.equals("go_to_teen") ? ((CarPlayMainActivity)getActivity()).feedInsertAwemeId : null;
    Bundle extra;
    // The extras use the same condition as the insert id, so both come from the same activity
    // state.
    if (getActivity() instanceof CarPlayMainActivity && ((CarPlayMainActivity)getActivity()).enterMethod.equals("go_to_teen")){
      extra = ((CarPlayMainActivity)getActivity()).feedInsertExtras;
    } else {
      extra = null;
    }
    requestFeed(1, feedType, 0, insertAwemeId);
    setRefreshViewShown(false);
    setRefreshEnabled(true);
    // Restores the stored start position from the extras after the request is issued.
    PreStartPositionKeeper.INSTANCE.restoreFromBundle(extra);
  }

  @Override
  public void onLoadMore() {
    refreshIfNotLoaded();
  }

  @Override
  public boolean refreshFeed(boolean disableRequestFrequencyLimit) {
    // Reads forceRefresh before calling super, so a forced refresh goes ahead even if super
    // declines.
    boolean forceRefresh = ((FeedFetchPresenter) presenter).forceRefresh;
    if (super.refreshFeed(disableRequestFrequencyLimit) || forceRefresh) {
      ((FeedFetchPresenter) presenter).setPendingSync(disableRequestFrequencyLimit);
      // A forced refresh only shows the spinner and reports true without a new fetch here;
      // refreshIfNotLoaded has already fetched.
      if (forceRefresh) {
        refreshDecorator.setRefreshing(true);
        return true;
      }
      if (hasCachedFeed()) {
        return fetchFeed(1, this.feedType, 1);
      } else {
        return fetchFeed(2, this.feedType, 3);
      }
    }
    return false;
  }

  /** True when the presenter's model already holds feed items (loaded earlier by this page). */
  public boolean hasCachedFeed() {
    // Returns false when the model is null or its list is null or empty.
    FeedDataProvider model = ((FeedFetchPresenter) this.presenter).mModel;
    return model != null && model.getAwemes() != null && !model.getAwemes().isEmpty();
  }

  public final void refreshIfNotLoaded() {
    // Returns early when the presenter can still load more. Otherwise it sets forceRefresh and
    // fetches with (2, feedType, 3).
    if (((FeedFetchPresenter) this.presenter).canLoadMore()) {
      return;
    }
    // refresh
    ((FeedFetchPresenter) this.presenter).forceRefresh = true;
    fetchFeed(2, this.feedType, 3);
  }

  @Override
  public BaseListPresenter createPresenter() {
    return new FeedFetchPresenter();
  }

  @Override
  public boolean isLoadMoreEnabled() {
    ((FeedFetchPresenter) this.presenter).forceRefresh = true;
    // Sets forceRefresh, then returns the result of fetchData(4, feedType, 2).
    return ((FeedFetchPresenter) this.presenter).fetchData(4, this.feedType, 2);
  }

  public void startRefreshing() {
    // Does nothing before the refresh layout exists. Passing false to refreshFeed keeps the
    // request frequency limit in force.
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(true);
      refreshFeed(false);
    }
  }

  @Override public int getStatusType() {
    return R.string.empty_recommend_list;
  }

  @Override
  public FullFeedFragmentPanel createPanel() {
    return new TeenModePanel("homepage_teen", feedType+0);
  }
  public int getPageType() {
    return 1;
  }
  public String getEventType() {
    return "homepage_teen";
  }
  @Override
  public SparseArray<FeedCardBinder> registerComponents() {
    SparseArray<FeedCardBinder> listeners = super.registerComponents();
    // Adds the panel as the binder for SceneIds.secondId on top of the binders from super.
    listeners.append(SceneIds.secondId, panel);
    return listeners;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Arguments take precedence over saved state. When both are null, the field defaults stay:
    // feedType 10 and surfaceViewEnabled true.
    Bundle bundle = args == null ? savedInstanceState : args;
    if (bundle != null) {
      feedType = bundle.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 10);
      String eventType = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_teen");
      panel.eventType = eventType;
      // Applies the feed type read above to the panel's tab type.
      panel.setTabType(feedType+0);
      // getBoolean without a default gives false when the key is absent. A bundle without this key
      // therefore turns autoplay off, even though the field defaults to true.
      surfaceViewEnabled = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
      panel.autoPlayEnabled = surfaceViewEnabled;
    }
  }
  public boolean surfaceViewEnabled = true;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
    return super.onCreateView(inflater, container, saveInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the LoginHelper.register call made in onResume.
    LoginHelper.unregister(this);
  }

  @Override
  public void onDestroyView() {
    // Removes the page callback while the panel's pager still exists, before super tears the view
    // down.
    panel.removePageChangeListener(pageChangeListener);
    super.onDestroyView();
    panel.unregisterFromBus();
    if (presenter != null) {
      ((FeedFetchPresenter) presenter).unbindView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ActivitySessionHelper.get(getActivity()).resume();
    LoginHelper.register(this);
    // The else branch runs on the first resume, and also whenever the host is another activity or
    // feedType is 7; it only sets hasResumed.
    if (getActivity() instanceof CarPlayMainActivity && hasResumed && this.feedType != 7) {
      String awemeId = ((CarPlayMainActivity) getActivity()).feedInsertAwemeId;
      String feedInsertField = ((CarPlayMainActivity) getActivity()).enterMethod;
      Bundle extra = ((CarPlayMainActivity) getActivity()).feedInsertExtras;
      Logger.d("Teen", "FeedTeenFragment feedInsertField: " + feedInsertField);
      if (TextUtils.equals(feedInsertField, "go_to_teen")) {
        // When a "go_to_teen" entry carries an id, the adapter's current items are dropped. The
        // feed is then requested with that id, and the start position is restored from the extras.
        if (awemeId != null) {
          panel.adapter.setData(null);
          requestFeed(1, this.feedType, 1, awemeId);
          PreStartPositionKeeper.INSTANCE.restoreFromBundle(extra);
        }
      }
    } else {
      hasResumed = true;
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(final FeedEvent2 feedEvent) {
    throw null;
  }
  @Override
  public boolean loadMore() {
    // Returns true whatever the fetch does, and logs the feed type.
    fetchFeed(4, feedType, 2);
    Logger.d("FeedTeenFragment", "feedListType " + this.feedType);
    return true;
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VoiceEvent voiceEvent) {
    // Voice events are ignored unless the fragment is resumed and visible to the user. "next_feed"
    // loads more while the panel is visible; any other case goes to handleVideoAction.
    if (!isResumed()) {
      return;
    }
    if (!getUserVisibleHint()) return;
    if (panel.isVisible()
            && "next_feed".equals(voiceEvent.getAction())) {
      loadMore();
    } else {
      VoiceControlActions.handleVideoAction(voiceEvent, panel);
    }
  }
  /**
   * Stays null until onViewCreated assigns it.
   */
  public ViewPager2.OnPageChangeCallback pageChangeListener;
}
