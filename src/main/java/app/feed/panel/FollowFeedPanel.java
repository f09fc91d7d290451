/*
 * Extends the full-screen feed panel for a follow feed. It forwards each fetch result and failure
 * to the parent panel and reports the outcome to ScanLoginMonitor under "fetch_follow_feed". A
 * PanelCallback decides whether a refresh result is applied. Without one, or when it declines, the
 * panel only stops the refresh UI and shows that there is no more data. Two main-thread EventBus
 * subscribers react to events. On an ad show they post a play event for the current item, and on
 * follow changes in the home follow tab they update the holder, a shared cached flag and the
 * follow request.
 */
package app.feed.panel;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import app.carplay.cache.SharePrefCache;
import app.carplay.report.AdShowEvent;
import app.carplay.report.FeedPlayEvent;
import app.challenge.model.ResultWrapper;
import app.feed.callback.PanelCallback;
import app.feed.event.FeedEvent2;
import app.feed.event.FollowStateEvent;
import app.feed.lifecycle.AwemeViewHolder;
import app.feed.skylight.handler.DisFollowView;
import app.login.monitor.ScanLoginMonitor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFeedPanel extends FullFeedFragmentPanel {

    /**
     * filterFeedList removes these items from each new list and then empties this list, so an
     * injected item is dropped by the next filter pass only.
     */
    public final List<Aweme> injectedAwemes = new ArrayList<Aweme>();
    public boolean firstLoad = true;
    /**
     * When this is null, onRefreshResult never hands refreshed items to the parent panel.
     */
    public PanelCallback listener;

    public FollowFeedPanel(String enterFrom, int position) {
        super(enterFrom, position);
    }

    @Override
    public List<Aweme> filterFeedList(List<Aweme> items, Aweme current) {
        // Changes the caller's list in place and matches items through Aweme.equals. The current
        // argument is ignored.
        items.removeAll(injectedAwemes);
        injectedAwemes.clear();
        return items;
    }

    @Override
    public void onFollowStatus(FollowStatus followStatus) {
        super.onFollowStatus(followStatus);
    }

    @Override
    public void onRefreshFailed(final Exception e) {
        super.onRefreshFailed(e);
        ScanLoginMonitor.reportException("fetch_follow_feed", "fail", e);
    }

    @Override
    public void onRefreshFailedWithToast(final Exception e) {
        super.onRefreshFailedWithToast(e);
        ScanLoginMonitor.reportException("fetch_follow_feed", "fail", e);
    }

    @Override
    public void updateFeedList(List<Aweme> itemList, boolean appending) {
        super.updateFeedList(itemList, appending);
        ScanLoginMonitor.reportSuccess("fetch_follow_feed", "success");
    }

    @Override
    public void handleFeedAction(FeedEvent2 event) {
        // Type 29 unfollows the author of the item now on screen. This needs an adapter item at
        // the pager position that has a non-null author.
        if (event.type == 29) {
            Logger.d("FullFeed", "to set unfollow callback");
            Aweme item = adapter.getAweme(mViewPager.getCurrentItem());
            String userId = item.getAuthor().getUid();
            // Sends the same request as the unfollow branch of the FollowStateEvent handler.
            followPresenter.sendRequest(userId, 0);
        } else {
            super.handleFeedAction(event);
        }
    }

    @Override
    public void onLoadMoreResult(List<Aweme> itemList, boolean appending) {
        super.onLoadMoreResult(itemList, appending);
        ScanLoginMonitor.reportSuccess("fetch_follow_feed", "success");
    }

    @Override
    public void onRefreshResult(List<Aweme> items, boolean forceRefresh) {
        // Runs only while firstLoad is true, and then clears the flag. The cover is
        // shown for the first item, if there is one.
        if (firstLoad) {
            if (!CollectionUtils.isEmpty(items)) {
                onCoverShown(items.get(0));
            }
            firstLoad = false;
        }
        // Refreshed items reach the parent only when a listener is set and reports that a refresh
        // is available.
        if (listener != null && listener.refreshAvailable()) {
            super.onRefreshResult(items, forceRefresh);
            ScanLoginMonitor.reportSuccess("fetch_follow_feed", "success");
        } else {
            // Otherwise the result is discarded. Loading is marked finished, the status view is
            // hidden and the spinner stops. A toast appears only while the panel is visible to the
            // user, and success is still reported.
            adapter.loadMoreState = 2;
            mStatusView.reset();
            mStatusView.setVisibility(View.GONE);
            refreshLayoutRef.setRefreshing(false);
            adapter.onLoadFinished(forceRefresh);
            if (userVisibleHint) {
                UIUtils.displayToast(activity, R.string.cur_no_more);
            }
            ScanLoginMonitor.reportSuccess("fetch_follow_feed", "success");
        }
    }

    @Override
    public void onEmptyResult() {
        super.onEmptyResult();
        ScanLoginMonitor.reportResult("fetch_follow_feed", "fail", "data_empty");
    }

    @Override
    public void onLoadMoreFailed(Exception e) {
        super.onLoadMoreFailed(e);
        ScanLoginMonitor.reportException("fetch_follow_feed", "fail", e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdShowEvent event) {
        if (event == null) {
            return;
        }
        // Each guard returns silently. A play event is posted only for an active, user-visible
        // fragment whose current holder has an item.
        if (!isFragmentActive()) {
            return;
        }
        if (!userVisibleHint) {
            return;
        }
        AwemeViewHolder holder = getCurrentFeedHolder();
        if (holder == null) {
            return;
        }
        if (holder.getAweme() == null) {
            return;
        }
        Aweme aweme = holder.getAweme();
        FeedPlayEvent feedPlayEvent = new FeedPlayEvent(aweme, 0);
        EventBus.getDefault().post(feedPlayEvent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowStateEvent event) {
        // Only the home follow tab reacts. Other panels that receive the same event ignore it.
        if (!TextUtils.equals(enterFrom, "homepage_follow")) {
            return;
        }
        AwemeViewHolder holder = getCurrentFeedHolder();
        if (holder != null) {
            holder.updateFollowStatus(event.isFollow);
        }
        // This persistent flag is set on both follow and unfollow.
        SharePrefCache.inst().getFollowStateChanged().setCache(true);
        Aweme item = adapter.getAweme(mViewPager.getCurrentItem());

        User user = item.getAuthor();
        String userId = user.getUid();
        if (event.isFollow) {
            DisFollowView disFollowView = event.viewRef.get();
            if (disFollowView != null) {
                // The cancel options are enabled only when the current item's author is the
                // signed-in user.
                disFollowView.setCancelDisFollowOptions(userId.equals(UserManager.inst().getCurUser().getUid()));
            }
            disableRefresh();
        } else {
            // The unfollow request and the ResultWrapper post happen only when the event reports
            // success. The more-menu action is forwarded in either case.
            if (event.result) {
                EventBus.getDefault().post(new ResultWrapper(0, user));
                followPresenter.sendRequest(userId, 0);
            }
            super.onMoreMenuAction(event.result, "disfollow");
        }
    }
}
