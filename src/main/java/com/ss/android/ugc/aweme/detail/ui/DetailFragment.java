/*
 * Hosts a vertically paged video detail screen. The creation arguments name where the user came
 * from (video_from), and onViewCreated uses that value to pick a presenter, a data model and a tab
 * type, wires them to the shared DetailFragmentPanel, and starts the first fetch unless a reused
 * list is already loaded. Lists handed over through AwemeManager's cachedDataSource and
 * AppConfig2's feed must be set before the view is created: onViewCreated reads them, and the
 * one-shot onGlobalLayout copies them into the panel's adapter, selects the target video and then
 * clears both. Paging goes through fetchData, whose branches must stay in step with the presenter
 * chosen for the same source. Main-thread EventBus handlers and the Listener class pass slide,
 * finish, voice and header-player events between this fragment, its panel and its view model.
 */
package com.ss.android.ugc.aweme.detail.ui;

import app.feed.host.RefreshableHost;
import app.feed.host.PanelHost;
import app.feed.event.FeedEvent2;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.collect.presenter.CollectionAwemeListPresenter;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;
import com.ss.android.ugc.aweme.detail.presenter.BatchDetailPresenter;
import com.ss.android.ugc.aweme.detail.presenter.DetailPresenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel;
import com.ss.android.ugc.aweme.feed.presenter.FeedFetchPresenter;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeedTabPresenter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.hotspot.HotSpotVideoListPresenter;
import com.ss.android.ugc.aweme.search.presenter.SearchAwemePresenter;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;
import com.ss.android.ugc.aweme.teen.profile.presenter.TeenLikeAwemeListPresenter;
import com.ss.android.ugc.aweme.teen.profile.presenter.TeenPostAwemeListPresenter;

import app.main.shared.modules.core.anim.view.ViewAnimator;
import app.challenge.list.ChallengeAwemeListModel;
import app.collect.result.CollectListModel;
import app.feed.types.SceneIds;
import app.client.core.car.main.base.fragment.BaseFragment;
import shared.app.module.feature.main.component.mediator.BindCallback;
import app.ui.viewmodel.ViewModelOwner;
import app.detail.panel.DetailLoadMoreHandler;
import app.detail.panel.DetailSeekBarListener;
import app.video.params.VideoDetailParams;
import app.detail.response.DetailResponse;
import app.detail.fetch.AwemeDetailTask;
import app.detail.fetch.DetailListTask;
import app.detail.ui.DetailFragmentBinder;
import shared.app.module.feature.main.detail.view.header.DetailHeaderController;
import app.detail.item.DetailHeaderItem;
import app.detail.item.DetailItemViewModel;
import app.detail.item.DetailViewModelFactory;
import app.discovery.feed.ChannelFeedLoader;
import app.discovery.feed.FifaFeedLoader;
import app.discovery.feed.HotspotFeedLoader;
import app.discovery.feed.LearningFeedLoader;
import app.discovery.tab.DiscoverTabs;
import app.ads.event.log.LogParamsBuilder;
import app.config6.AppConfig2;
import app.feed.model2.FeedModel;
import app.feed.sticker.list.StickerAwemeListModel;
import app.event4.VoiceControlActions;
import app.event4.VoiceEvent;
import app.feed.AwemeManager;
import app.feed.event.ActivityFinishEvent;
import app.feed.event.FeedListEvent;
import app.feed.event.SlideSourceEvent;
import app.feed.event.SlideSwitchEvent;
import app.feed.event.SourceEvent;
import app.feed.lifecycle.AwemeListHost;
import shared.app.module.feature.main.feed.listener.DetailListener;
import app.evravio.FeedDataProvider;
import appnav.AwemeFilter;
import follow.feed.load.FollowFeedLoader;
import voice.guide.VoiceGuideScheduler;
import app.ads.guide.LoginHelper;
import app.model.holder.PlaceholderModel;
import app.log2.BaseModel;
import app.log2.EventLogger;
import app.log2.source.AwemeDataSource;
import shared.app.module.feature.main.music.model.MusicAwemeListModel;
import app.profile.presenter.ProfileAwemeLoader;
import shared.app.module.feature.main.search.hotspot.HotSpotModel;
import app.search.loader.VideoSearchLoader;
import shared.app.module.feature.main.slide.SlideState;
import app.teen.mode2.TeenModeUtils;
import app.teen.profile.list2.AuthorPostListModel;
import app.teen.profile.list2.FavoriteListModel;
import app.client.core.car.base.component.card.FeedCardBinder;
import app.monitor.ErrorReporter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The panel receives this fragment as item source, load-more callback and detail delegate in
 * onViewCreated, and the fragment is also its own global layout listener for the first layout
 * pass.
 */
public class DetailFragment extends BaseFragment implements AwemeListHost, RefreshableHost, PanelHost, ViewTreeObserver.OnGlobalLayoutListener, ViewModelOwner {
    /**
     * Robust redirect shared by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns early or returns the patched result instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root layout: onViewCreated adds this fragment as its global layout listener, onGlobalLayout
     * and onDestroyView remove it, and onMultiWindowModeChanged resizes it to the screen width.
     */
    @BindView(14393)
    public View mLayout;
    /**
     * Created in onViewCreated only when the network check passes; otherwise it stays null, which
     * is why Listener checks it before setting headerPlayerLayout.
     */
    public DetailItemViewModel viewModel;
    /**
     * Disabled in onViewCreated, so this screen pages only through load more.
     */
    @BindView(14201)
    public FeedSwipeRefreshLayout mRefreshLayout;
    /**
     * From the "video_type" argument, -1 when absent; added to a per-source base to form the tab
     * type (for example 1000 + 4 = 1004 for the own profile's collection list) and passed to
     * several list presenters.
     */
    public int videoType;
    /**
     * Hidden (visibility 8, which is View.GONE) when the page argument is "outside".
     */
    @BindView(10125)
    public LoadingStatusView mLoadingStatusView;
    /**
     * Tab name from "channel_mob_name"; copied to panel.tabName in onViewCreated.
     */
    public String channelMobName;
    public boolean isHashtag = false;
    public String searchKeyword;
    /**
     * Binds the DetailHeaderItem to a DetailHeaderController in onViewCreated; onDestroyView
     * removes that registration.
     */
    public BindCallback mediator = new BindCallback();
    /**
     * Start index given to a new HotSpotModel when no cached one is reused.
     */
    public int hotSpotInitPosition;
    public String invitationCode;
    /**
     * Its scrolling is turned off in onViewCreated, and slide events can still move it to the
     * video page. Its non-null check gates every slide-related event handler.
     */
    @BindView(14751)
    public SlideSwitchLayout mSlideSwitchLayout;
    public String videoFrom;
    public String contentSource;
    @BindView(16268)
    public VideoSeekBarWidget mVideoSeekBarWidget;
    public String stickerId;
    /**
     * When true, finishActivity returns without finishing.
     */
    public boolean finishRequested = false;
    public String enterMethod;
    /**
     * Handed to SlideState's step in onEvent(SlideSwitchEvent).
     */
    public Aweme aweme;
    /**
     * From the "ids" argument; for the "discovery" event type fetchData wraps it in square
     * brackets, so a value x is sent as "[x]".
     */
    public String awemeIds;
    public String invitor;
    public String videoChallengeProfileFrom;
    /**
     * The single panel that shows the list. It is attached to the activity in onViewCreated,
     * registered in registerComponents, bound to the presenter, fed the handed-over list in
     * onGlobalLayout and given voice actions.
     */
    public DetailFragmentPanel panel = new DetailFragmentPanel();
    /**
     * Chosen by video_from in onViewCreated. fetchData, loadMore and removeAweme all branch on its
     * concrete class or on the same source string, so those switches must agree with the one that
     * created it.
     */
    public BasePresenter presenter;
    /**
     * Created in onViewCreated with the creation event type; SourceEvent and SlideSourceEvent
     * overwrite its eventType, and FeedListEvent overwrites its pageName.
     */
    public SlideState slideState;
    /** The aweme the panel shows now and the uid of its author, as the panel's listener keeps them. */
    public Aweme currentAweme;
    public String currentUid;
    /**
     * From the "page" argument, empty when absent; the value "outside" hides the loading status
     * view.
     */
    public String page;
    /**
     * Copied to panel.autoPlayEnabled; create stores true when the params give no value.
     */
    public boolean isSurfaceView = true;
    /**
     * Faded to alpha 0 by hideBackView.
     */
    @BindView(9976)
    public View mBackView;
    /**
     * Sent with load-more requests for the discovery source, from "channel_id" and empty when
     * absent.
     */
    public String channelId;
    @BindView(13073)
    public LoadMoreFrameLayout mLoadMoreLayout;
    public String enterFrom;
    public String challengeId;
    public String eventType;
    public String secUid;
    public String musicId;
    /**
     * Picks the feed loader DiscoverTabs creates when no cached discovery loader is reused; -1
     * when absent.
     */
    public int customChannel;
    @BindView(14889)
    public CarStatusView mStatusView;
    public String poiId;
    /**
     * The video to open. It becomes the panel's targetAid, which onGlobalLayout searches for, and
     * it is the id the fallback DetailPresenter fetches.
     */
    public String awemeId;
    public String userId;

    public DetailFragment() {
        new DecelerateInterpolator();
    }

    /**
     * True only for the exact string "from_hot"; null gives false.
     */
    public static boolean isFromHot(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 132237);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "from_hot".equals(str);
    }

    /**
     * True for "from_hot", "from_nearby" and "from_follow_tab", and the third check can itself be
     * answered by a patch. For example "from_follow" gives false because it matches none of the
     * three.
     */
    public static boolean isFromNearbyOrFollow(String str) {
        boolean z = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 132247);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // z starts true and stays true if an earlier test matched; it is cleared only when all
        // three tests fail.
        if (!isFromHot(str) && !StringUtils.equal(str, "from_nearby")) {
            PatchProxyResult followTabResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 132234);
            if (followTabResult.isSupported ? !((Boolean) followTabResult.result).booleanValue()
                    : !TextUtils.equals(str, "from_follow_tab")) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Sends the same request kind (4) that loading more uses, not a first load.
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132263).isSupported) {
            return;
        }
        fetchData(4);
    }

    /**
     * Finishes the host activity when there is one; a null activity, such as after detaching, is
     * ignored.
     */
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132260).isSupported) {
            return;
        }
        if (this.finishRequested) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132289).isSupported) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Asks the music or challenge list presenter for a page, passing i2 as the extra argument;
     * other sources are ignored. onViewCreated uses it to reload a cached challenge list (i2 = 2)
     * or music list (i2 = 0) that arrived empty.
     */
    public final void requestListPage(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 132287).isSupported) {
            return;
        }
        if ("from_music".equals(this.videoFrom)) {
            this.presenter.dispatchEvent(i, this.musicId, i2);
        } else if ("from_challenge".equals(this.videoFrom)) {
            this.presenter.dispatchEvent(i, this.challengeId, i2, this.isHashtag);
        }
    }

    /**
     * Turns a request kind (1 for the first load from onViewCreated, 4 for load more and refresh)
     * into the presenter call for the current source. Each branch's argument shape has to match
     * the presenter class onViewCreated created for that source. It returns false without
     * dispatching when the presenter reports isAttached, and true otherwise, even when a branch
     * dispatches nothing.
     */
    public final boolean fetchData(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 132255);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.presenter.isAttached()) {
            return false;
        } else {
            // Feed sources go through fetchWithType with feed type 2 (timeline), 0 (hot), 7
            // (nearby) or 1 (follow), the same numbers onViewCreated passes as their tab type.
            if ("from_time_line".equals(this.videoFrom)) {
                fetchWithType(i, 2, -1);
            } else if (isFromHot(this.videoFrom)) {
                fetchWithType(i, 0, 0);
            } else if ("from_profile_self".equals(this.videoFrom)) {
                // Profile lists pass 1000 for the own profile and 2000 for another user's, the
                // same bases onViewCreated adds to videoType for the tab type.
                this.presenter.dispatchEvent(i, Boolean.TRUE, this.userId, Integer.valueOf(this.videoType), 1000);
            } else if ("from_profile_other".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, Boolean.TRUE, this.userId, Integer.valueOf(this.videoType), 2000);
            } else if ("from_teen_self_like".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, "", this.secUid);
            } else if ("from_teen_author_post".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, this.secUid);
            } else if ("from_music".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, this.musicId, Integer.valueOf(this.videoType));
            } else if ("from_challenge".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, this.challengeId, Integer.valueOf(this.videoType), this.isHashtag);
            } else if ("discovery".equals(this.eventType)) {
                this.presenter.dispatchEvent("[" + this.awemeIds + "]");
            } else if ("from_sticker".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, this.stickerId, Integer.valueOf(this.videoType));
            } else if ("from_nearby".equals(this.videoFrom)) {
                fetchWithType(i, 7, 0);
            } else if ("from_poi".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i, this.poiId, Integer.valueOf(this.videoType));
            } else if ("from_follow".equals(this.videoFrom)) {
                fetchWithType(i, 1, -1);
            } else if ("from_follow_tab".equals(this.videoFrom)) {
                // The follow tab sends second argument 1 for request kind 1 and 2 for every other
                // kind; for kind 4 the branch sends the same call as the default branch.
                if (i == 1) {
                    this.presenter.dispatchEvent(1, 1, 0);
                } else if (i == 4) {
                    this.presenter.dispatchEvent(4, 2, 0);
                } else {
                    this.presenter.dispatchEvent(i, 2, 0);
                }
            } else if ("from_search".equals(this.videoFrom)) {
                // Search passes 1 as the third argument only on the first load: kind 1 gives (1,
                // keyword, 1, 1, null) and kind 4 gives (4, keyword, 0, 1, null).
                int i2 = 0;
                if (i == 1) {
                    i2 = 1;
                }
                this.presenter.dispatchEvent(i, this.searchKeyword, i2, 1, null);
            } else if ("from_discovery".equals(this.videoFrom)) {
                // Discovery dispatches only for load more, so the first load from onViewCreated
                // sends nothing here while fetchData still returns true.
                if (i == 4) {
                    this.presenter.dispatchEvent(i, this.channelId);
                }
            } else if ("from_hot_spot_list".equals(this.videoFrom)) {
                this.presenter.dispatchEvent(i);
            } else {
                // Any other source fetches the single video by awemeId.
                this.presenter.dispatchEvent(this.awemeId);
            }
            return true;
        }
    }

    /**
     * Maps request kind i to a second code (1 to 1, 2 to 3, 4 to 2, anything else to 1) and
     * dispatches it with the feed type i2. The fourth argument is added only when i3 is zero or
     * more. For example, fetchWithType(4, 2, -1) from the timeline sends (4, 2, 2), and
     * fetchWithType(1, 7, 0) from nearby sends (1, 7, 1, 0).
     */
    public final void fetchWithType(int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, 132274).isSupported) {
            return;
        }
        // Same guard as fetchData, so a direct call also does nothing while the presenter reports
        // isAttached.
        if (!this.presenter.isAttached()) {
            int i4 = 1;
            if (i == 1) {
                i4 = 1;
            } else if (i == 2) {
                i4 = 3;
            } else if (i == 4) {
                i4 = 2;
            }
            if (i3 >= 0) {
                this.presenter.dispatchEvent(i, Integer.valueOf(i2), Integer.valueOf(i4), Integer.valueOf(i3));
            } else {
                this.presenter.dispatchEvent(i, Integer.valueOf(i2), Integer.valueOf(i4));
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132258);
        if (result.isSupported) {
            return (ViewModelProvider.Factory) result.result;
        }
        return new DetailViewModelFactory();
    }

    /**
     * Packs VideoDetailParams into the argument bundle that onViewCreated reads back under the
     * same keys. Null wrapper values get defaults: video type -1, enterprise type 0, hashtag
     * false, surface view true, and the empty string for sec_uid.
     */
    public static DetailFragment create(VideoDetailParams videoDetailParams) {
        int i;
        boolean z;
        boolean z2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoDetailParams}, null, changeQuickRedirect, true, 132262);
        if (result.isSupported) {
            return (DetailFragment) result.result;
        }
        Bundle bundle = new Bundle(1);
        bundle.putString("id", videoDetailParams.getAid());
        bundle.putString("ids", videoDetailParams.getIds());
        bundle.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", videoDetailParams.getEventLabel());
        Integer num = videoDetailParams.getVideoType();
        String str = "video_type";
        if (num != null) {
            i = num.intValue();
        } else {
            i = -1;
        }
        bundle.putInt(str, i);
        bundle.putString("video_from", videoDetailParams.getVideoFrom());
        bundle.putString("userid", videoDetailParams.getUserId());
        bundle.putString("music_id", videoDetailParams.getMusicId());
        bundle.putString("challenge_id", videoDetailParams.getChallengeId());
        bundle.putString("channel_id", videoDetailParams.getChannelId());
        bundle.putString("channel_mob_name", videoDetailParams.getTabName());
        bundle.putInt("custom_channel", videoDetailParams.getCustomChannel());
        bundle.putString("invitation_code", videoDetailParams.getInvitationCode());
        bundle.putString("invitor", videoDetailParams.getInvitor());
        Integer num2 = videoDetailParams.getEnterpriseType();
        String str2 = "profile_enterprise_type";
        if (num2 != null) {
            i = num2.intValue();
        } else {
            i = 0;
        }
        bundle.putInt(str2, i);
        bundle.putString("video_challenge_profile_from", videoDetailParams.getVideoChallengeProfileFrom());
        bundle.putString("enter_method", videoDetailParams.getEnterMethod());
        Boolean bool = videoDetailParams.isHashTag();
        String str3 = "extra_challenge_is_hashtag";
        if (bool != null) {
            z = bool.booleanValue();
        } else {
            z = false;
        }
        bundle.putBoolean(str3, z);
        bundle.putString("search_keyword", videoDetailParams.getSearchKeyword());
        Boolean bool2 = videoDetailParams.getUseSurfaceView();
        String str4 = "com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE";
        if (bool2 != null) {
            z2 = bool2.booleanValue();
        } else {
            z2 = true;
        }
        bundle.putBoolean(str4, z2);
        bundle.putString("content_source", videoDetailParams.getContentSource());
        String str5 = "sec_uid";
        String str6 = videoDetailParams.getSecUid();
        if (str6 == null) {
            str6 = "";
        }
        bundle.putString(str5, str6);
        bundle.putString("page", videoDetailParams.getPage());
        bundle.putInt("hot_spot_init_position", videoDetailParams.getHotSpotEnterPosition());
        // The arguments are set on the new instance before it is returned, so they are in place by
        // the time onViewCreated reads them.
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /** The load-more layout reached the end of the list: loads the next page. */
    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public boolean loadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132246);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.presenter.isAttached()) {
            return false;
        } else {
            BasePresenter basePresenter = this.presenter;
            if (basePresenter instanceof FeedFetchPresenter) {
                ((FeedFetchPresenter) basePresenter).forceRefresh = true;
            } else if (basePresenter instanceof FollowFeedTabPresenter) {
                ((FollowFeedTabPresenter) basePresenter).forceRefresh = true;
            } else {
                this.panel.isLoading = true;
            }
            return fetchData(4);
        }
    }

    @Override
    public boolean removeAweme(String str) {
        boolean z = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 132280);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Aweme awemeById = AwemeManager.getInstance().getAwemeById(str);
        if (awemeById == null) {
            return false;
        }
        BasePresenter basePresenter = this.presenter;
        if (basePresenter instanceof BaseListPresenter) {
            return ((BaseListPresenter) basePresenter).removeAweme(awemeById);
        }
        if (basePresenter instanceof BatchDetailPresenter) {
            BatchDetailPresenter batchDetailPresenter = (BatchDetailPresenter) basePresenter;
            PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{awemeById}, batchDetailPresenter,
                    BatchDetailPresenter.changeQuickRedirect, false, 132212);
            if (removeResult.isSupported) {
                z = (Boolean) removeResult.result;
            } else {
                BaseModel model = batchDetailPresenter.view;
                Object data;
                // A missing model, data or awemeDetails, or an item not in the list, makes the
                // result false.
                if (model == null || (data = ((DetailListTask) model).data) == null
                        || ((DetailResponse) data).awemeDetails == null
                        || !((DetailResponse) data).awemeDetails.remove(awemeById)) {
                    z = false;
                }
            }
            return z;
        }
        if (basePresenter instanceof DetailPresenter) {
            DetailFragmentPanel basePanel = this.panel;
            if (!PatchProxy.proxy(new Object[0], basePanel, DetailFragmentPanel.changeQuickRedirect, false, 132187).isSupported) {
                Activity activity = basePanel.activity;
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        return false;
    }

    public String getPage() {
        return this.page;
    }

    /** The page's name (its panel's FeedParam.pageViewType): the "page" argument, as getPage() keeps it. */
    @Override
    public String getPageName() {
        return getArguments() == null ? "" : getArguments().getString("page", "");
    }

    @Override
    public SparseArray<FeedCardBinder> registerComponents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132267);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        SparseArray<FeedCardBinder> panelArray = super.registerComponents();
        panelArray.append(SceneIds.secondId, this.panel);
        return panelArray;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 132270);
        if (result.isSupported) {
            return (View) result.result;
        }
        return layoutInflater.inflate(AwemeApplication.getInstance().getCustomResource("fragment_detail"), viewGroup, false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132272).isSupported) {
            return;
        }
        super.onDestroy();
        LoginHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132259).isSupported) {
            return;
        }
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132282);
        // Needed when the view goes away before its first layout, because onGlobalLayout removes
        // the listener only when it runs.
        this.mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
        this.panel.onDestroyView();
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.unbindView();
            BasePresenter currentPresenter = this.presenter;
            if (currentPresenter instanceof FollowFeedTabPresenter) {
                ((FollowFeedTabPresenter) currentPresenter).panel = null;
            }
        }
        // Drops a handed-over list that onGlobalLayout never consumed, so a later detail page
        // reading this global does not pick it up.
        if (AwemeManager.getInstance().cachedDataSource != null) {
            AwemeManager.getInstance().cachedDataSource = null;
        }
        mediator.remove(DetailHeaderItem.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderModel placeholderModel) {
        if (PatchProxy.proxy(new Object[]{placeholderModel}, this, changeQuickRedirect, false, 132249).isSupported) {
            return;
        }
        if (placeholderModel != null && this.mSlideSwitchLayout != null && getActivity() != null) {
            throw null;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132285).isSupported) {
            return;
        }
        View view = this.mLayout;
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        DetailFragmentPanel detailPanel = this.panel;
        if (!PatchProxy.proxy(new Object[0], detailPanel, DetailFragmentPanel.changeQuickRedirect, false, 132198).isSupported) {
            detailPanel.currentPosition = 0;
            AwemeDataSource awemeDataSource = AwemeManager.getInstance().cachedDataSource;
            List list;
            // The list comes from the cached data source (a FollowFeedLoader gives its feed items
            // instead) and falls back to AppConfig2's feed when that is empty. Has-more follows
            // the same source, and the feed's hasMore counts only when it equals 1.
            if (awemeDataSource == null) {
                list = null;
            } else {
                list = awemeDataSource.getItems();
            }
            if (awemeDataSource instanceof FollowFeedLoader) {
                list = ((FollowFeedLoader) awemeDataSource).getFeedItems();
            }
            boolean z = awemeDataSource != null && awemeDataSource.hasMore();
            FeedModel feedModel = AppConfig2.Holder.INSTANCE.feed;
            if (CollectionUtils.isEmpty(list) && feedModel != null) {
                list = feedModel.awemes;
                if (feedModel.hasMore == 1) {
                    z = true;
                } else {
                    z = false;
                }
            }
            if (!CollectionUtils.isEmpty(list)) {
                // Linear search for targetAid; when it is not found, position 0 from the reset
                // above is kept. For example, with items [A, B, C] and targetAid B, the pager
                // opens at 1.
                for (int i = 0; i < list.size(); i++) {
                    Aweme listAweme = (Aweme) list.get(i);
                    if (listAweme != null && StringUtils.equal(listAweme.getAid(), detailPanel.targetAid)) {
                        detailPanel.currentPosition = i;
                        break;
                    }
                }
                detailPanel.adapter.setItems(list);
                detailPanel.adapter.setHasMore(z);
                // An exception from setCurrentItem is reported and swallowed, so the rest of the
                // set-up still runs.
                try {
                    detailPanel.mViewPager.setCurrentItem(detailPanel.currentPosition, false);
                } catch (Exception e) {
                    ErrorReporter.report(e, "onGlobalLayout");
                }
                final Aweme currentAweme = detailPanel.adapter.getAweme(detailPanel.currentPosition);
                // For a photo item, its feed data is requested with type 2, and show and
                // video_play events are logged with is_photo set to "1"; the video_play payload
                // also gets the TeenModeUtils parameters.
                if (AwemeFilter.isPhoto(currentAweme)) {
                    detailPanel.sendFeedRequest(currentAweme.getAid(), 2);
                    final JSONObject build = LogParamsBuilder.newBuilder().put("is_photo", "1").build();
                    EventLogger.onEvent(MobClick.obtain().setEventName("show").setLabelName(detailPanel.eventType).setValue(currentAweme.getAid()).setJsonObject(build));
                    EventLogger.onEvent(MobClick.obtain().setEventName("video_play").setLabelName(detailPanel.eventType).setValue(currentAweme.getAid()).setJsonObject(TeenModeUtils.appendParams(build)));
                }
            }
            // Only the fallback single-video source passes -1 to setTabType in onViewCreated, so
            // only it can show the no-more footer here, and only when nothing reports more items;
            // every other case resets the footer.
            if (!z && detailPanel.tabType == -1) {
                detailPanel.mLoadMoreLayout.showNoMore();
            } else {
                detailPanel.mLoadMoreLayout.reset();
            }
            // The load-more layout is given the pager and the refresh layout before its listener
            // is set.
            LoadMoreFrameLayout loadMoreFrameLayout = detailPanel.mLoadMoreLayout;
            loadMoreFrameLayout.viewPager = detailPanel.mViewPager;
            loadMoreFrameLayout.refreshLayout = detailPanel.mRefreshLayout;
            loadMoreFrameLayout.setLoadMoreListener(new DetailLoadMoreHandler(detailPanel));
            detailPanel.mVideoSeekBarWidget.addOnSeekBarChangeListener(new DetailSeekBarListener(detailPanel));
        }
        // The handoff is single use: clearing it here means a later detail page cannot pick up
        // this list.
        AwemeManager.getInstance().cachedDataSource = null;
        AppConfig2.Holder.INSTANCE.feed = null;
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 132264).isSupported) {
            return;
        }
        super.onMultiWindowModeChanged(z);
        int screenWidth = UIUtils.getScreenWidth(getContext());
        Logger.i("DetailFragmentTest", "onMultiWindowsModeChanged: width is " + screenWidth);
        this.mLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, -1));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132252).isSupported) {
            return;
        }
        super.onResume();
        LoginHelper.register(this);
        if ("from_discovery".equals(this.videoFrom)) {
            VoiceGuideScheduler.INSTANCE.showStyleById(5);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 132248).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (!PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 132244).isSupported) {
            // getArguments must not be null here; create always sets a bundle.
            this.awemeId = arguments.getString("id");
            this.awemeIds = arguments.getString("ids");
            this.eventType = arguments.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "");
            this.userId = arguments.getString("userid", "");
            this.secUid = arguments.getString("sec_uid", "");
            this.videoType = arguments.getInt("video_type", -1);
            this.videoFrom = arguments.getString("video_from");
            this.videoChallengeProfileFrom = arguments.getString("video_challenge_profile_from", "");
            this.challengeId = arguments.getString("challenge_id");
            this.stickerId = arguments.getString("sticker_id");
            this.channelId = arguments.getString("channel_id", "");
            this.channelMobName = arguments.getString("channel_mob_name", "");
            this.customChannel = arguments.getInt("custom_channel", -1);
            this.poiId = arguments.getString("challenge_id");
            this.musicId = arguments.getString("music_id");
            this.invitationCode = arguments.getString("invitation_code");
            this.invitor = arguments.getString("invitor");
            arguments.getInt("profile_enterprise_type", 0);
            this.enterMethod = arguments.getString("enter_method");
            this.isHashtag = arguments.getBoolean("extra_challenge_is_hashtag", false);
            this.searchKeyword = arguments.getString("search_keyword");
            // Read without a default, so a bundle lacking the key gives false; create always
            // writes it.
            this.isSurfaceView = arguments.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
            this.contentSource = arguments.getString("content_source");
            this.page = arguments.getString("page", "");
            this.hotSpotInitPosition = arguments.getInt("hot_spot_init_position", 0);
        }
        // The labeled block lets the no-network case leave early. After the toast, the slide
        // switch set-up, the auto-play flag, the header binding and the view model are all
        // skipped, but the panel and presenter wiring below still run.
        initViews:
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132265).isSupported) {
            this.mStatusView.setBuilder(CarStatusView.Builder.create(getContext()));
            this.slideState = new SlideState();
            this.slideState.eventType = this.eventType;
            BaseListFragmentPanel basePanel = this.panel;
            if (basePanel != null) {
                String str = this.enterMethod;
                // An empty enter method leaves the panel's existing value.
                if (!PatchProxy.proxy(new Object[]{str}, basePanel, DetailFragmentPanel.changeQuickRedirect, false, 132193).isSupported && !TextUtils.isEmpty(str)) {
                    basePanel.enterMethod = str;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    UIUtils.displayToast(getActivity(), R.string.network_unavailable);
                    break initViews;
                }
            }
            // Both scrolling flags are off, so the slide layout stays on its page unless a
            // SlideSwitchEvent moves it.
            this.mSlideSwitchLayout.setCanScrollToCamera(false);
            this.mSlideSwitchLayout.setCanScroll(false);
            this.mSlideSwitchLayout.setOnFlingEndListener(new DetailFragmentBinder(this));
            this.panel.autoPlayEnabled = this.isSurfaceView;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132268).isSupported) {
                // The header item is bound to the root layout before its controller is registered
                // for DetailHeaderItem; onDestroyView removes that registration.
                this.mediator.bind(new DetailHeaderItem(this.mLayout), requireContext(), this);
                PatchProxyResult controllerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132254);
                DetailHeaderController headerController = controllerResult.isSupported ? (DetailHeaderController) controllerResult.result
                        : new DetailHeaderController(this.videoFrom, this);
                this.mediator.register(DetailHeaderItem.class, headerController);
                this.viewModel = new ViewModelProvider(this).get(DetailItemViewModel.class);
            }
        }
        // onGlobalLayout runs after the first layout pass, which comes after this method has
        // attached the panel below.
        this.mLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.panel.eventType = this.eventType;
        this.panel.setFeedSource(this.videoFrom);
        this.panel.tabName = this.channelMobName;
        this.panel.onAttach(getActivity(), this);
        this.panel.onViewCreated(view, bundle);
        this.mRefreshLayout.setEnabled(false);
        if ("outside".equals(this.page)) {
            this.mLoadingStatusView.setVisibility(8);
        }
        // model stays null only when a branch returns early. i3 is the panel's tab type (-1 unless
        // a branch sets it), and i4 = 1 marks sources seeded from AppConfig2's feed, which
        // therefore need no first fetch.
        BaseModel model = null;
        AwemeDataSource awemeDataSource = AwemeManager.getInstance().cachedDataSource;
        int i3 = -1;
        int i4 = 0;
        FeedModel feedModel = AppConfig2.Holder.INSTANCE.feed;
        // Each branch reuses the cached data source when it has the type that branch needs, and
        // otherwise builds a new one; a new model leads to the first fetch at the end, and a
        // reused one does not.
        if ("from_time_line".equals(this.videoFrom)) {
            this.presenter = new FeedFetchPresenter();
            ((FeedFetchPresenter) this.presenter).statusView = this.panel;
            if (awemeDataSource != null && (awemeDataSource instanceof FeedDataProvider)) {
                model = (FeedDataProvider) awemeDataSource;
            } else {
                model = new FeedDataProvider(10);
            }
            i3 = 2;
        } else if (isFromHot(this.videoFrom)) {
            this.presenter = new FeedFetchPresenter();
            ((FeedFetchPresenter) this.presenter).statusView = this.panel;
            if (awemeDataSource != null && (awemeDataSource instanceof FeedDataProvider)) {
                model = (FeedDataProvider) awemeDataSource;
            } else {
                model = new FeedDataProvider(10);
            }
            i3 = 0;
        } else if ("from_profile_self".equals(this.videoFrom) || "from_profile_other".equals(this.videoFrom)) {
            // The own profile with video type 4 uses the collection presenter and model with tab
            // type 1004. Other profile lists use tab type 1000 or 2000 plus the video type, for
            // example 2003 for another user's type 3.
            if ("from_profile_self".equals(this.videoFrom) && 4 == this.videoType) {
                i3 = this.videoType + 1000;
                this.presenter = new CollectionAwemeListPresenter();
                if (awemeDataSource == null || !(awemeDataSource instanceof CollectListModel)) {
                    model = new CollectListModel();
                } else {
                    model = (CollectListModel) awemeDataSource;
                }
            } else {
                i3 = ("from_profile_self".equals(this.videoFrom) ? 1000 : 2000) + this.videoType;
                this.presenter = new BaseListPresenter();
                if (awemeDataSource == null || !(awemeDataSource instanceof ProfileAwemeLoader)) {
                    model = new ProfileAwemeLoader();
                } else {
                    model = (ProfileAwemeLoader) awemeDataSource;
                }
            }
        } else if ("from_teen_self_like".equals(this.videoFrom)) {
            i3 = this.videoType + 1000;
            this.presenter = new TeenLikeAwemeListPresenter();
            if (awemeDataSource == null || !(awemeDataSource instanceof FavoriteListModel)) {
                model = new FavoriteListModel();
            } else {
                model = (FavoriteListModel) awemeDataSource;
            }
        } else if ("from_teen_author_post".equals(this.videoFrom)) {
            i3 = this.videoType + 2000;
            this.presenter = new TeenPostAwemeListPresenter();
            if (awemeDataSource == null || !(awemeDataSource instanceof AuthorPostListModel)) {
                model = new AuthorPostListModel();
            } else {
                model = (AuthorPostListModel) awemeDataSource;
            }
        } else if ("from_music".equals(this.videoFrom)) {
            i3 = this.videoType + 4000;
            this.presenter = new BaseListPresenter();
            model = new MusicAwemeListModel();
            // The list is seeded from the handed-over feed, with its cursor and hasMore, instead
            // of being fetched.
            if (feedModel != null) {
                ((MusicAwemeListModel) model).initData(feedModel.awemes, feedModel.cursor, feedModel.hasMore);
            }
            i4 = 1;
        } else if ("from_challenge".equals(this.videoFrom)) {
            i3 = this.videoType + 3000;
            this.presenter = new BaseListPresenter();
            model = new ChallengeAwemeListModel();
            if (feedModel != null) {
                ((ChallengeAwemeListModel) model).initData(feedModel.awemes, feedModel.cursor, feedModel.hasMore);
            }
            i4 = 1;
        } else if ("from_sticker".equals(this.videoFrom)) {
            i3 = this.videoType + 10000;
            this.presenter = new BaseListPresenter();
            model = new StickerAwemeListModel();
            if (feedModel != null) {
                ((StickerAwemeListModel) model).initData(feedModel.awemes, feedModel.cursor, feedModel.hasMore);
            }
            i4 = 1;
        } else if ("from_window_following".equals(this.videoFrom)) {
            i3 = 8000;
            this.presenter = new BaseListPresenter();
            // This source can only show a handed-over list; without one, the activity is finished
            // and nothing else is wired.
            if (awemeDataSource == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                    return;
                }
                return;
            }
            model = awemeDataSource;
        } else if ("from_nearby".equals(this.videoFrom)) {
            i3 = 7;
            this.presenter = new FeedFetchPresenter();
            ((FeedFetchPresenter) this.presenter).statusView = this.panel;
            if (awemeDataSource == null || !(awemeDataSource instanceof FeedDataProvider)) {
                model = new FeedDataProvider(10);
            } else {
                model = (FeedDataProvider) awemeDataSource;
            }
        } else if ("from_follow".equals(this.videoFrom)) {
            this.presenter = new FeedFetchPresenter();
            ((FeedFetchPresenter) this.presenter).statusView = this.panel;
            if (awemeDataSource == null || !(awemeDataSource instanceof FeedDataProvider)) {
                model = new FeedDataProvider(10);
            } else {
                model = (FeedDataProvider) awemeDataSource;
            }
            i3 = 1;
        } else if ("from_follow_tab".equals(this.videoFrom)) {
            // The follow-tab presenter reports status to the panel directly and receives the panel
            // through its field below, not through bindView.
            this.presenter = new FollowFeedTabPresenter();
            ((FollowFeedTabPresenter) this.presenter).statusView = this.panel;
            if (awemeDataSource == null || !(awemeDataSource instanceof FollowFeedLoader)) {
                model = new FollowFeedLoader();
            } else {
                model = (FollowFeedLoader) awemeDataSource;
            }
            i3 = 1;
        } else if ("from_chat".equals(this.videoFrom)) {
            i3 = 7000;
            this.presenter = new DetailPresenter();
            model = new AwemeDetailTask();
        } else if ("from_search".equals(this.videoFrom)) {
            i3 = 11000;
            this.presenter = new SearchAwemePresenter();
            if (awemeDataSource == null || !(awemeDataSource instanceof VideoSearchLoader)) {
                model = new VideoSearchLoader();
            } else {
                model = (VideoSearchLoader) awemeDataSource;
            }
        } else if ("from_discovery".equals(this.videoFrom)) {
            i3 = 12000;
            this.presenter = new BaseListPresenter();
            // Any of the four discovery loaders is reused as it is; otherwise DiscoverTabs builds
            // one for customChannel.
            if (awemeDataSource instanceof HotspotFeedLoader) {
                model = (HotspotFeedLoader) awemeDataSource;
            } else if (awemeDataSource instanceof LearningFeedLoader) {
                model = (LearningFeedLoader) awemeDataSource;
            } else if (awemeDataSource instanceof ChannelFeedLoader) {
                model = (ChannelFeedLoader) awemeDataSource;
            } else if (awemeDataSource instanceof FifaFeedLoader) {
                model = (FifaFeedLoader) awemeDataSource;
            } else {
                model = DiscoverTabs.INSTANCE.createFeedLoader(this.customChannel);
            }
        } else if ("from_hot_spot_list".equals(this.videoFrom)) {
            i3 = 13000;
            this.presenter = new HotSpotVideoListPresenter();
            if (awemeDataSource == null || !(awemeDataSource instanceof HotSpotModel)) {
                model = new HotSpotModel(this.hotSpotInitPosition);
            } else {
                model = (HotSpotModel) awemeDataSource;
            }
        } else {
            this.presenter = new DetailPresenter();
            model = new AwemeDetailTask();
        }
        // The panel is configured here with its tab type, target video, this fragment's roles and
        // the event type; all of this comes before the presenter is bound and given its model.
        this.panel.setTabType(i3);
        DetailFragmentPanel detailPanel = this.panel;
        detailPanel.targetAid = this.awemeId;
        detailPanel.itemSource = this;
        detailPanel.loadMoreCallback = this;
        detailPanel.detailDelegate = this;
        detailPanel.eventType = this.eventType;
        PatchProxyResult profileResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132251);
        // isMyProfile is true for the own-profile and own-likes sources.
        detailPanel.isMyProfile = profileResult.isSupported ? ((Boolean) profileResult.result).booleanValue()
                : "from_profile_self".equals(this.videoFrom) || "from_teen_self_like".equals(this.videoFrom);
        this.panel.detailListener = new Listener(this);
        // The follow-tab presenter takes the panel through its field and every other presenter
        // through bindView; list presenters also get attachPanel.
        if ("from_follow_tab".equals(this.videoFrom)) {
            ((FollowFeedTabPresenter) this.presenter).panel = this.panel;
        } else {
            this.presenter.bindView(this.panel);
        }
        BasePresenter basePresenter = this.presenter;
        if (basePresenter instanceof BaseListPresenter) {
            ((BaseListPresenter) basePresenter).attachPanel(this.panel);
        }
        // Hands the model to the presenter; later dispatchEvent calls from fetchData act on it.
        this.presenter.attachView(model);
        // A cached challenge or music list with no items is reloaded through requestListPage,
        // which sends a request only when video_from is the matching source.
        if ((awemeDataSource instanceof ChallengeAwemeListModel) && CollectionUtils.isEmpty(((ChallengeAwemeListModel) awemeDataSource).getItems())) {
            requestListPage(1, 2);
        } else if ((awemeDataSource instanceof MusicAwemeListModel) && CollectionUtils.isEmpty(((MusicAwemeListModel) awemeDataSource).getItems())) {
            requestListPage(1, 0);
        }
        // The first fetch happens only for a newly built model on a source that is not seeded: the
        // panel shows the empty state and request kind 1 goes out. A reused cached source, or a
        // music, challenge or sticker list, is not fetched here.
        if (model != null && model != awemeDataSource && i4 == 0) {
            this.panel.onShowEmpty();
            fetchData(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 132256).isSupported) {
            return;
        }
        super.setUserVisibleHint(z);
        this.panel.setUserVisible2(z);
    }

    /**
     * Animates the back view's alpha from its current value to 0.
     */
    public void hideBackView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132290).isSupported) {
            return;
        }
        View view = this.mBackView;
        ViewAnimator.animateAlpha(view, view.getAlpha(), 0.0f);
    }

    /**
     * Compares the author's uid with the current user's, so an aweme without an author gives
     * false. UserManager's current user must not be null here.
     */
    public boolean isSelfAweme(Aweme aweme2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme2}, this, changeQuickRedirect, false, 132266);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        User author = aweme2.getAuthor();
        if (author != null) {
            return TextUtils.equals(author.getUid(), UserManager.inst().getCurUser().getUid());
        }
        return false;
    }

    public int getPageType() {
        return 1;
    }

    /**
     * The panel's listener of this page: it hands the header player container to the view model
     * and gives the panel (and its delayed author check) this fragment.
     */
    public static class Listener implements DetailListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final DetailFragment detailFragment;

        public Listener(DetailFragment detailFragment) {
            this.detailFragment = detailFragment;
        }

        /**
         * Publishes the header player container through the view model's headerPlayerLayout; when
         * the view model was never created, the call is dropped.
         */
        @Override
        public void onHeaderPlayerAttach(ViewGroup viewGroup) {
            if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 132238).isSupported) {
                return;
            }
            if (detailFragment.viewModel != null) {
                detailFragment.viewModel.headerPlayerLayout.setValue(viewGroup);
            }
        }

        /**
         * Sets headerPlayerLayout back to null, so observers no longer get the old container.
         */
        @Override
        public void onHeaderPlayerDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132239).isSupported) {
                return;
            }
            if (detailFragment.viewModel != null) {
                detailFragment.viewModel.headerPlayerLayout.setValue(null);
            }
        }
    }

    /**
     * Acts only on events for this fragment's activity, matched by activity hashCode. It moves the
     * slide layout to the video page unless it is already there; SlideState's and the slide
     * layout's own patch redirects can each take that step over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SlideSwitchEvent slideSwitchEvent) {
        if (PatchProxy.proxy(new Object[]{slideSwitchEvent}, this, changeQuickRedirect, false, 132243).isSupported) {
            return;
        }
        if (slideSwitchEvent != null && this.mSlideSwitchLayout != null && getActivity() != null && slideSwitchEvent.activityHash == getActivity().hashCode()) {
            SlideSwitchLayout slideSwitchLayout = this.mSlideSwitchLayout;
            if (slideSwitchLayout != null) {
                SlideState slideState2 = this.slideState;
                Aweme aweme2 = this.aweme;
                String label = slideSwitchEvent.label;
                if (!PatchProxy.proxy(new Object[]{slideSwitchLayout, aweme2, label}, slideState2, SlideState.changeQuickRedirect, false, 136161).isSupported) {
                    int targetItem = SlideSwitchLayout.PageIndex.VIDEO;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(targetItem)}, slideSwitchLayout,
                            SlideSwitchLayout.changeQuickRedirect, false, 134283);
                    if (result.isSupported) {
                        ((Boolean) result.result).booleanValue();
                    } else if (slideSwitchLayout.getCurrentItem() != targetItem) {
                        slideSwitchLayout.setCurrentItem(targetItem);
                    }
                }
            }
        }
    }

    /**
     * Replaces the event type kept in slideState, not the panel's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SlideSourceEvent slideSourceEvent) {
        if (PatchProxy.proxy(new Object[]{slideSourceEvent}, this, changeQuickRedirect, false, 132286).isSupported) {
            return;
        }
        if (slideSourceEvent != null && this.mSlideSwitchLayout != null && getActivity() != null) {
            this.slideState.eventType = slideSourceEvent.eventType;
        }
    }

    /**
     * Finishes the activity only when the event names this activity by hashCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent activityFinishEvent) {
        if (PatchProxy.proxy(new Object[]{activityFinishEvent}, this, changeQuickRedirect, false, 132279).isSupported) {
            return;
        }
        if (activityFinishEvent != null && getActivity() != null && activityFinishEvent.activityHash == getActivity().hashCode() && this.panel != null) {
            finishActivity();
        }
    }

    /**
     * Same effect as onEvent(SlideSourceEvent): the event's eventType replaces the one in
     * slideState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SourceEvent sourceEvent) {
        if (PatchProxy.proxy(new Object[]{sourceEvent}, this, changeQuickRedirect, false, 132261).isSupported) {
            return;
        }
        if (sourceEvent != null && this.mSlideSwitchLayout != null && getActivity() != null) {
            this.slideState.eventType = sourceEvent.eventType;
        }
    }

    /**
     * Stores the event's page name in slideState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedListEvent feedListEvent) {
        if (PatchProxy.proxy(new Object[]{feedListEvent}, this, changeQuickRedirect, false, 132291).isSupported) {
            return;
        }
        if (feedListEvent != null && this.mSlideSwitchLayout != null && getActivity() != null) {
            this.slideState.pageName = feedListEvent.pageName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent2 feedEvent) {
        if (!PatchProxy.proxy(new Object[]{feedEvent}, this, changeQuickRedirect, false, 132250).isSupported) {
            throw null;
        }
    }

    /**
     * Voice commands reach the panel only while this fragment is resumed and visible to the user,
     * so a hidden detail page ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceEvent voiceEvent) {
        if (PatchProxy.proxy(new Object[]{voiceEvent}, this, changeQuickRedirect, false, 132236).isSupported) {
            return;
        }
        if (isResumed() && getUserVisibleHint()) {
            VoiceControlActions.handleVideoAction(voiceEvent, this.panel);
        }
    }
}
