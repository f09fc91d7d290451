/*
 * Builds feed view models from dependencies held in public fields: a feed data source, a tab
 * repository, room params, a context, an item filter and a login checker. create tests the
 * requested class against each known view model type in a fixed order and passes each the fields
 * it needs. roomState, feedId and initialLoad are not constructor arguments, so they stay null, 0
 * and true unless set on the fields before create runs.
 */
package app.feed.room;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.login.LoginChecker;
import app.feed.tab.BaseFeedViewModel;
import app.feed.tab.RefreshTimerViewModel;
import app.feed.tab.RoomSessionViewModel;
import app.feed.room.viewmodel.TabSwitchViewModel;
import app.feed.tab.FeedViewModel2;
import app.feed.tab.VideoFeedViewModel;

import live.util2.LiveUtils;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedDataSource repository;

    public FeedTabRepository dataSource;

    public FeedDataParams roomState;

    public Context context;

    public boolean initialLoad = true;

    public FeedItemFilter filter;

    public LoginChecker callback;

    public long feedId;

    public FeedViewModelFactory(FeedDataSource repository, FeedTabRepository dataSource, Context context, FeedItemFilter filter, LoginChecker callback) {
        this.repository = repository;
        this.dataSource = dataSource;
        this.context = context;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ChangeQuickRedirect changeQuickRedirect = FeedViewModelFactory.changeQuickRedirect;
        // A patch that supports this call returns the model in place of the checks below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modelClass}, this, changeQuickRedirect, false, 57857);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // isAssignableFrom is true when the requested class is BaseFeedViewModel or one of its
        // supertypes, so a request for a supertype also lands here.
        if (modelClass.isAssignableFrom(BaseFeedViewModel.class)) {
            return (T) new BaseFeedViewModel(this.repository, this.roomState, this.callback);
        }
        if (modelClass.isAssignableFrom(BaseFeedViewModel.class)) {
            return (T) new BaseFeedViewModel(this.repository, this.roomState, this.callback);
        }
        if (modelClass.isAssignableFrom(VideoFeedViewModel.class)) {
            return (T) new VideoFeedViewModel(this.repository, this.roomState, this.dataSource, this.callback, this.filter, this.feedId);
        } else if (modelClass.isAssignableFrom(RoomSessionViewModel.class)) {
            return (T) new RoomSessionViewModel(this.dataSource, this.feedId, this.context);
        } else {
            if (modelClass.isAssignableFrom(FeedPlayState.class)) {
                return (T) new FeedPlayState();
            }
            if (modelClass.isAssignableFrom(RefreshTimerViewModel.class)) {
                return (T) new RefreshTimerViewModel();
            }
            if (modelClass.isAssignableFrom(TabSwitchViewModel.class)) {
                return (T) new TabSwitchViewModel();
            }
            // A class matching none of the checks ends here in an IllegalArgumentException whose
            // message is built from the "unknown model " prefix and the class.
            if (!modelClass.isAssignableFrom(FeedViewModel2.class)) {
                throw new IllegalArgumentException(LiveUtils.appendClassName(modelClass, LiveUtils.newBuilder("unknown model ")));
            }
            // Reads the local tabs from the tab repository at creation time, so dataSource must
            // not be null for this branch.
            return (T) new FeedViewModel2(this.repository, this.dataSource.getLocalTabs(), this.initialLoad);
        }
    }
}
