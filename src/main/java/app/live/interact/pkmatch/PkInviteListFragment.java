/*
 * Shows an anchor's activity PK invite panel. It is a RecyclerView of tip bar, activity, followed
 * and recommended anchor rows built from BattlePanelData, with search, history, rule, banner,
 * random-match and precision-match controls around it. Data reaches showSettings from
 * RivalsRecommendPresenter after onLinkUpdate requests (first visibility, pull to refresh), or
 * straight from a first-update value kept in rxHelper. showSettings updates the header views and
 * tab state, then buildItems turns the rival groups into adapter items. filterType, headerVisible,
 * firstAvailableIndex, lastData and the cached lists carry state from one rebuild to the next. Row
 * taps come back through onRoomOpened, onItemSelected and onPkStateChanged, which start invites,
 * random matching or stream-preview selection.
 */
package app.live.interact.pkmatch;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.PkActivitySelfView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.PkRandomView;
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTopTipView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout;
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.utils.FixedForAppBarLayoutManager;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.live.stats.EventTracker;
import live.search.params.CrossRoomParams;
import live.search.params.EventParams;
import app.live.room.LiveRoomViewModel;
import app.live.room.SchemaUrlUtils;
import app.common.image.ImageLoader;
import app.pk.model.dto.BattlePanelData;
import app.pk.model.dto.RivalExtraInfo;
import app.pk.model.dto.RivalItem;
import app.pk.model.dto.TipBar;
import app.prefs.LiveSettingKeys2;
import app.prefs.PluginProperty;
import app.live.text2.TextPieceHelper;
import app.ui.util.DisplayUtils;
import app.ui.util.TimeFormatter;
import hybrid.HybridUrls;
import app.hybrid.component.HybridCard;
import app.loading.ApiException;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.sytato.pk.dialog.PkFeedbackDialog;
import app.common.util.ImageRequestBuilder;
import app.live.interact.dialog.PkStateListener;
import app.interact.pk.adapter.ExpandCollapseDelegate;
import app.interact.pk.adapter.ExpandCollapseDelegate.ExpandCollapseItem;
import app.interact.pk.adapter.FilterLoadDelegate;
import app.interact.pk.adapter.SettingItem2;
import app.interact.pk.adapter.SettingItem2.FilterItem;
import app.interact.pk.adapter.NoMutualFollowedUserDelegate;
import app.interact.pk.adapter.PkActivityBarDelegate;
import app.interact.pk.adapter.PkUserDelegate;
import app.interact.pk.adapter.PkUserDelegate.PkUserItem;
import sytato.battle.automatch.LinkAutoMatchManager;
import app.pk.base.InteractPageView;
import app.pk.base.InviteCallback;
import app.pk.base.LiveSettingsPresenter;
import app.pk.base.LiveSettingsView;
import app.live.ktv.linkutil.PerformanceTracker;
import app.live.ktv.linkutil.PkInviteControl;
import app.live.pk.holder.CountdownViewHolder;
import app.live.pk.holder.ExpandCollapseHolder;
import app.live.pk.holder.ItemViewHolder;
import app.live.pk.holder.PkUserViewHolder;
import app.live.interact.pk.presenter.RivalsRecommendPresenter;
import app.live.callback.BitFlags;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.core.ServiceLocator;
import pk.melvono.recommend.RivalsRecommendHolder;
import app.common.util.ActivityUtils;
import app.common.util.ErrorToaster;
import app.live.explore.lynx.ImageModelUtils;
import app.common.util.LiveDataCenterKt;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import app.live.room3.LiveServiceProvider;
import app.live.model3.BattleActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The fragment is its own listener for several roles: invite and load results from the presenter,
 * the expand/collapse entry of the followed section, row selection, the random PK button, KVData
 * changes for two keys, rule-text clicks, and the badge handed to every PkUserItem. Build it with
 * newInstance, which sets the presenter, host view, data center and tracker that the lifecycle
 * methods dereference.
 */
public class PkInviteListFragment extends LiveSettingsView implements InviteCallback,
        ExpandCollapseHolder.ExpandCollapseListener, ItemViewHolder.ItemClickListener, PkStateListener,
        Observer<KVData>,
        View.OnClickListener, PkUserViewHolder.Badge {
    /**
     * Static PatchProxy handle. Every method passes it together with its own numeric id, and
     * returns early when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public View rootView;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public PkInviteUserListRefreshLayout refreshLayout;
    @Nullable
    public View refreshProgress;
    @Nullable
    public MultiTypeAdapter adapter;
    /**
     * Handler() binds to the Looper of the thread that builds the fragment. setUserVisibleHint
     * posts the first load on it, and onDestroy clears all of its callbacks so that load cannot
     * run after destruction.
     */
    public Handler handler = new Handler();
    @Nullable
    public Room room;
    /**
     * CountdownViewHolder found by onDurationChanged and rebound on every tick. showSettings sets
     * it back to null because a rebuilt list may bind different holders.
     */
    public CountdownViewHolder activeAnchorHolder;
    public LiveRoomViewModel pkViewModel;
    /**
     * Last panel data passed to showSettings. toggleDivider rebuilds the list from it without
     * sending a new request.
     */
    @Nullable
    public BattlePanelData lastData;
    @Nullable
    public View preloadProgress;
    /**
     * Activity config (dynamicConf) from the last showSettings call. The history click reads
     * historyPageUrl from it, and every row built afterwards gets it as bannerInfo.
     */
    @Nullable
    public BattleActivity activityModel;
    /**
     * Boxed flag, set TRUE in onCreateView and after each refresh finishes. onPullStart shows the
     * refresh spinner only while it is TRUE and then sets it FALSE, so one pull shows the spinner
     * once.
     */
    public Boolean isRefreshing;
    /**
     * Makes the first-visible load in setUserVisibleHint run once. The pending-refresh flag in
     * pkViewModel can still trigger later loads.
     */
    public boolean firstLoad = true;
    public boolean searchEnabled = false;
    @Nullable
    public PkTopTipView topTipView;

    @Nullable
    public View searchView;
    @Nullable
    public ImageView searchIcon;
    @Nullable
    public TextView searchText;
    @Nullable
    public TextView feedbackText;

    @Nullable
    public PkActivitySelfView selfInfoView;
    @Nullable
    public HSImageView backgroundImage;
    @Nullable
    public View precisionMatchSetting;
    /**
     * In-memory copy of the ANCHOR_ACCEPT_PRECISION_MATCH setting. showSettings, the bell click
     * handlers and updatePrecisionMatchBell write the setting and this field together.
     */
    public boolean precisionMatchEnabled = LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue().booleanValue();
    @Nullable
    public HSImageView bellsIcon;
    @Nullable
    public View historyRecordLayout;
    @Nullable
    public TextView historyRecordText;

    /**
     * Position in the sorted followed list where the collapsed followed section stops.
     * recordGroupIdAndViewHolderPos sets it in showSettings before buildItems reads it.
     */
    public int firstAvailableIndex;

    /**
     * Impression id of the recommend group (group 2), set in buildItems only when that group
     * exists. Recommend rows carry it, and onDestroy reports it with the close event.
     */
    @Nullable
    public String requestId = null;
    @Nullable
    public View emptyView;
    /**
     * Copied from battlePanelData.openLocation on full loads only. buildItems passes it as
     * showNearby on the recommend filter header.
     */
    public boolean recommendHasMore = false;

    @Nullable
    public FrameLayout bannerContainer;
    /**
     * Selected recommend filter tab: 0 all, 1 nearby, 2 acceptable. Pull to refresh sends it with
     * the request, and showSettings and cachedList use it to choose which cache to clear or fill
     * and which toast to show.
     */
    public int filterType = 0;
    public String activityType = "";
    /**
     * Adapter position of the row selected for preview, or -1 for none. setSelectedPosition
     * compares against it to skip repeated selections.
     */
    public int selectedPosition = -1;
    /**
     * onDestroy sends the page-close event only while this is true.
     */
    public boolean shouldReportClose = true;
    /**
     * Lets the campaign banner show event fire at most once per fragment, the first time group 4
     * comes back with rows.
     */
    public boolean showCampaignBanner = true;

    /**
     * Set in onResume and read in onDestroy. For example, resumed at 10000 ms and destroyed at
     * 25000 ms reports show_time 15000.
     */
    public long showStartTime;
    public PerformanceTracker loadController;
    public DataCenter dataCenter;

    public PkRandomView randomView;
    /**
     * Copied from battlePanelData.previewLiveStream on each showSettings call. Together with the
     * LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE setting it gates auto selection and the
     * scroll-into-view in onItemSelected. Each row also receives a copy.
     */
    public boolean previewStreamEnabled;
    public boolean refreshRequested;
    /**
     * onScrolled performs the forced first selection once, on the first callback with dy 0, which
     * RecyclerView sends after a layout pass.
     */
    public boolean initialLoadDone;

    // Recommend items cached per filter tab (all / nearby / acceptable), plus the header part of the list.
    public List<Object> cachedAllList = new LinkedList<>();
    public List<Object> cachedNearbyList = new LinkedList<>();
    public List<Object> cachedAcceptableList = new LinkedList<>();
    /**
     * Items above and including the recommend filter header, saved on normal builds when the
     * nearby filter is on. A filter-change rebuild restores this snapshot in place of the freshly
     * built header part.
     */
    public List<Object> cachedSnapshotList = new LinkedList<>();

    /**
     * True shows every followed row followed by a collapse entry. False cuts the section at
     * firstAvailableIndex and shows an expand entry there. toggleDivider flips it, and
     * showSettings sets it back to false while a pull refresh is running.
     */
    public boolean headerVisible;

    @Nullable
    public AppBarLayout appBarLayout;
    @Nullable
    public TextView ruleText;
    @Nullable
    public TextView privateHintText;

    /**
     * Called after scrolling stops, after a refresh finishes and on the first layout pass. It
     * picks a row only when both the global preview setting and the panel's previewStreamEnabled
     * allow it. force makes findPosToSelect return the first candidate instead of the
     * highest-ranked one.
     */
    private void refreshSelectedItem(boolean force) {
        // Shared pattern in every method below: when PatchProxy reports the call as supported, the
        // method returns at once, with proxy.result when it has a return value.
        if (PatchProxy.proxy(new Object[]{(byte) (force ? 1 : 0)}, this, changeQuickRedirect, false, 14438).isSupported) {
            return;
        }
        if (!LiveSettingKeys.LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE.getValue()) {
            return;
        }
        if (!previewStreamEnabled) {
            return;
        }
        int newPos = findPosToSelect(force);
        setSelectedPosition(newPos, false);
    }

    /**
     * Moves the highlight from the current selection to position, touching only holders that are
     * currently bound.
     */
    public final void setSelectedPosition(int position, boolean withSelectAnim) {
        if (PatchProxy.proxy(new Object[]{position, (byte) (withSelectAnim ? 1 : 0)}, this, changeQuickRedirect, false, 14446).isSupported) {
            return;
        }
        // An unchanged position is a no-op, so the current holder is not unselected and then
        // selected again.
        if (selectedPosition == position) {
            return;
        }
        // An old position that is -1 or scrolled off screen yields no PkUserViewHolder, and the
        // instanceof check then skips the unselect step.
        RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (oldViewHolder instanceof PkUserViewHolder) {
            ((PkUserViewHolder) oldViewHolder).unselect();
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof PkUserViewHolder) {
            ((PkUserViewHolder) viewHolder).select(PkUserViewHolder.InviteItem.USER_SELECT);
        }
        // The position is recorded even when no holder was bound for it, so a later call with the
        // same position does nothing.
        selectedPosition = position;
    }

    // Among the fully visible items, recommend items win over followed ones; force picks the first one,
    // otherwise the highest-ranked one.
    private int findPosToSelect(boolean force) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{(byte) (force ? 1 : 0)}, this, changeQuickRedirect, false, 14428);

        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Stays -1 when the layout manager is not a LinearLayoutManager or when no followed or
        // recommend row is fully visible. setSelectedPosition(-1) then only unselects the previous
        // row.
        int mid = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Only completely visible rows are candidates, so a half-shown row is never
            // auto-selected.
            int firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            int firstRecommendPos = -1;
            int highestRecommendPos = -1;
            int highestFollowPos = -1;
            int firstFollowPos = -1;
            int highestFollowRank = -1;
            int highestRecommendRank = -1;
            for (int i = firstPosition; i <= lastPosition; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof PkUserViewHolder) {
                    PkUserViewHolder holder = (PkUserViewHolder) viewHolder;
                    // inviteType 1 marks followed rows and 2 marks recommend rows, as buildItems
                    // sets them. Activity rows (9) never take part.
                    int itemType = holder.inviteType;
                    if (itemType == 1) {
                        if (firstFollowPos == -1) {
                            firstFollowPos = i;
                        }
                        // The rank is anchorLayer from the row's inviter info, and missing info
                        // counts as 0. The strict comparison keeps the earliest row on a tie. For
                        // example, recommend rows at positions 3, 4 and 5 with ranks 2, 5 and 5
                        // give highest position 4 and first position 3.
                        int mRank = holder.getInviterInfo() != null ? holder.getInviterInfo().anchorLayer : 0;
                        if (mRank > highestFollowRank) {
                            highestFollowPos = i;
                            highestFollowRank = mRank;
                        }
                    } else if (itemType == 2) {
                        if (firstRecommendPos == -1) {
                            firstRecommendPos = i;
                        }
                        int mRank = holder.getInviterInfo() != null ? holder.getInviterInfo().anchorLayer : 0;
                        if (mRank > highestRecommendRank) {
                            highestRecommendPos = i;
                            highestRecommendRank = mRank;
                        }
                    }
                }
            }
            // If any recommend row is visible, the choice comes from recommend rows. Only when
            // none is visible do followed rows decide.
            if (firstRecommendPos == -1) {
                mid = force ? firstFollowPos : highestFollowPos;
            } else {
                mid = force ? firstRecommendPos : highestRecommendPos;
            }
        }
        return mid;
    }

    /**
     * Recommend type values 1 and 3 enable the enhanced list. That turns on the highlight in
     * onItemSelected and the follow title that shows the row count.
     */
    public static boolean isRecommendEnhanced() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14469);

        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 1 ||
                LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 3;
    }

    /**
     * Constant false. buildItems stores it in each activity row's visible field. The two methods
     * below do the same for recommend and followed rows.
     */
    public final boolean isActivityItemCompact() {
        return false;
    }

    public final boolean isRecommendItemCompact() {
        return false;
    }

    public final boolean isFollowItemCompact() {
        return false;
    }

    /**
     * Only recommend type 1 turns on the filter tabs, the filtrate show event, per-filter caching
     * and the header snapshot. Type 3 gets the enhanced list without filters.
     */
    public static boolean isNearbyFilterEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14425);

        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return LiveSettingKeys.LIVE_PK_PANEL_RECOMMEND_TYPE.getValue() == 1;
    }

    public PkInviteListFragment() {
    }

    /**
     * Sets the presenter, host view, data center, view model, tracker and activity type on a new
     * fragment. A fragment built with the bare constructor has these unset, and onCreateView,
     * setUserVisibleHint and showSettings dereference them.
     */
    public static PkInviteListFragment newInstance(InteractPageView hostView, DataCenter data, String activityType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hostView, data, activityType}, null, changeQuickRedirect, true, 14437);
        if (proxy.isSupported) {
            return (PkInviteListFragment) proxy.result;
        }
        PkInviteListFragment fragment = new PkInviteListFragment();
        fragment.presenter = new RivalsRecommendPresenter(fragment);
        fragment.hostView = hostView;
        fragment.dataCenter = data;
        fragment.pkViewModel = LiveRoomViewModel.getOrCreate(data, 0L);
        // room comes from the data center's data_room entry and may be null. buildItems treats a
        // null room as not being an audio room.
        fragment.room = data.get("data_room", null);
        fragment.loadController = new PerformanceTracker();
        fragment.activityType = activityType;
        return fragment;
    }

    /**
     * Computes 1.2 times the screen height converted to dp, minus 48. For example, a 1920 px
     * screen at density 3 gives 2304 px, which is 768 dp, so the result is 720.
     */
    @Override
    public float getDimAmount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14435);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        return DisplayUtils.px2dip(ScreenUtils2.getContext(),
                DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f) - 48;
    }

    /**
     * Nested scrolling follows visibility, so only the shown tab's list drives scrolling. The
     * presenter is told about the switch through onSwitchChanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{(byte) (isVisibleToUser ? 1 : 0)}, this, changeQuickRedirect, false, 14451).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(isVisibleToUser);
            recyclerView.requestLayout();
        }
        if (presenter != null) {
            ((LiveSettingsPresenter) presenter).onSwitchChanged(isVisibleToUser);
        }
        // && binds tighter than ||. The load runs when (first load and visible and the anchor
        // panel setting is on) holds, or whenever pkViewModel's panel-refresh flag is true, even
        // while this tab is hidden.
        if (firstLoad && isVisibleToUser && LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue()
                || pkViewModel.getPkActivityPanelRefresh().getValue()) {
            // Posted to the handler, so the load starts after the current call returns. Either
            // path ends in showSettings.
            handler.post(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14444).isSupported) {
                    return;
                }
                loadController.markRequestStart();
                // A first-update BattlePanelData already stored in rxHelper is bound directly when
                // the load-opt setting is on, and no request is sent. Clearing
                // firstActivityTabPending sends later loads to the presenter.
                Object obj = rxHelper.get("data_first_update_activity_tab", null);
                if (rxHelper.firstActivityTabPending && obj instanceof BattlePanelData && LiveConfigSettingKeys.PK_ACTIVITY_TAB_LOAD_OPT_ENABLE.getValue()) {
                    showSettings((BattlePanelData) obj, false, false, 0);
                    rxHelper.firstActivityTabPending = false;
                } else {
                    ((LiveSettingsPresenter) presenter).onLinkUpdate(2, false, false, 0, activityType);
                }
            });
            // Cleared right after scheduling, so one set of the refresh flag produces one load.
            if (pkViewModel.getPkActivityPanelRefresh().getValue()) {
                pkViewModel.getPkActivityPanelRefresh().setValue(false);
            }
            // Cleared on either trigger, including a load started by the refresh flag alone.
            firstLoad = false;
        }
    }

    /**
     * Inflates the panel and finds its views. It hides the parts showSettings reveals later
     * (random button, self info, background, search, feedback, history), registers adapter
     * delegates and listeners, subscribes to two KVData keys, and sets the privacy hint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14457);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        rxHelper.inviteFrom = "normal";
        rootView = inflater.inflate(R.layout.garvinia_fragment_interact_activity_user_list, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        refreshLayout = rootView.findViewById(R.id.pk_userlist_swipe_refresh_layout);
        refreshLayout.setRecyclerView(recyclerView);
        refreshProgress = rootView.findViewById(R.id.pk_userlist_refresh_progress_normal);
        preloadProgress = rootView.findViewById(R.id.preload_progress_icon_normal);
        // Both progress views start visible. showSettings hides the preload one once data is
        // bound.
        refreshProgress.setVisibility(View.VISIBLE);
        preloadProgress.setVisibility(View.VISIBLE);
        emptyView = rootView.findViewById(R.id.tv_empty);
        randomView = rootView.findViewById(R.id.pk_random);
        ruleText = rootView.findViewById(R.id.pk_rule_text);
        privateHintText = rootView.findViewById(R.id.private_hint);
        bannerContainer = rootView.findViewById(R.id.pk_panel_banner);
        selfInfoView = rootView.findViewById(R.id.cl_ac_self_info);
        backgroundImage = rootView.findViewById(R.id.iv_ac_background);
        randomView.setListener(this);
        randomView.setVisibility(View.GONE);
        selfInfoView.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        ruleText.setOnClickListener(this);
        // TRUE lets the first pull show the refresh spinner.
        isRefreshing = Boolean.TRUE;
        refreshLayout.setOnRefreshListener(new PkInviteUserListRefreshLayout.OnRefreshListener() {
            // Pull-to-refresh request. Unlike the first load, it passes true as the second flag
            // and the current filterType instead of 0, so the chosen tab is reloaded.
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14417).isSupported) {
                    return;
                }
                loadController.markRequestStart();
                ((LiveSettingsPresenter) presenter).onLinkUpdate(2, true, false, filterType, activityType);
                refreshRequested = true;
            }

            // Shows the refresh progress once per pull, using isRefreshing as the latch.
            @Override
            public void onPullStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14419).isSupported) {
                    return;
                }
                if (isRefreshing) {
                    refreshProgress.setVisibility(View.VISIBLE);

                    isRefreshing = Boolean.FALSE;
                }
            }

            @Override
            public void onPullCancel() {
            }

            // onRefreshFinish runs after each finished refresh, including the delayed
            // finishRefresh call in showSettings.
            @Override
            public void onRefreshFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14418).isSupported) {
                    return;
                }
                // Re-arms the spinner for the next pull.
                isRefreshing = Boolean.TRUE;

                // Resetting to -1 first makes the following selection take effect, because
                // setSelectedPosition ignores a position equal to the current one.
                selectedPosition = -1;
                refreshSelectedItem(false);
                // Called with false, which hides the rule text if it is showing and removes the
                // list's bottom padding.
                PkInviteListFragment.this.updateRuleEntry(false);
            }
        });
        recyclerView.setLayoutManager(new FixedForAppBarLayoutManager(getContext()));
        // MultiTypeAdapter picks the delegate by item class, so every item class that buildItems
        // adds needs a registration here.
        adapter = new MultiTypeAdapter();
        adapter.register(TipBar.class, new PkActivityBarDelegate());
        adapter.register(FilterItem.class, new SettingItem2(this));
        adapter.register(NoMutualFollowedUserDelegate.NoMutualFollowedUserItem.class, new NoMutualFollowedUserDelegate());
        // The user-row delegate gets the tracker, this fragment and the data center. The last
        // argument is false.
        adapter.register(PkUserItem.class, new PkUserDelegate(this.loadController, this, dataCenter, false));
        adapter.register(ExpandCollapseDelegate.ExpandCollapseItem.class, new ExpandCollapseDelegate(this));
        adapter.register(FilterLoadDelegate.FilterLoadItem.class, new FilterLoadDelegate());
        // Enables pull to refresh on the layout.
        refreshLayout.setmIsDisable(false);
        recyclerView.setAdapter(adapter);

        searchView = rootView.findViewById(R.id.search);
        searchText = rootView.findViewById(R.id.tv_search);
        searchIcon = rootView.findViewById(R.id.iv_search);
        feedbackText = rootView.findViewById(R.id.tv_pk_feedback);
        historyRecordLayout = rootView.findViewById(R.id.ll_history_record);
        historyRecordText = rootView.findViewById(R.id.tv_history_record);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        refreshLayout.setFirstView(appBarLayout);
        topTipView = rootView.findViewById(R.id.top_tip_view);
        searchView.setVisibility(View.GONE);
        feedbackText.setVisibility(View.GONE);
        historyRecordLayout.setVisibility(View.GONE);
        topTipView = rootView.findViewById(R.id.top_tip_view);
        searchView.setVisibility(View.GONE);
        feedbackText.setVisibility(View.GONE);
        // Logs the search click with the activity type, then hands the host a PkSearchDialog
        // seeded with the current search text, searchEnabled and activityType.
        searchView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14424).isSupported) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("pk_description", "activity");
            params.put("pk_activity_type", activityType);
            EventTracker.getInstance()
                    .sendLog("livesdk_pksearch_click", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
            hostView.setPresenter(PkSearchDialog.create(this.hostView, dataCenter, searchText.getText().toString(),
                    searchEnabled, activityType, false));
        });
        feedbackText.setOnClickListener(this::onFeedbackClick);
        // Logs the click, then opens the activity history page. It does nothing more when the live
        // service is missing or activityModel has no historyPageUrl, as before the first
        // showSettings call.
        historyRecordLayout.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14471).isSupported) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("pk_description", "activity");
            params.put("pk_activity_type", activityType);
            EventTracker.getInstance()
                    .sendLog("livesdk_pk_record_click", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
            if (LiveServiceProvider.getLiveService() != null) {
                if (this.activityModel == null || TextUtils.isEmpty(this.activityModel.historyPageUrl)) {
                    return;
                }
                LiveServiceProvider.getLiveService().handleSchema(getContext(),
                        Uri.parse(SchemaUrlUtils.INSTANCE.buildSchemaUrl(this.activityModel.historyPageUrl)));
            }
        });
        // Auto-selection waits for the idle state, so rows are not reselected on every scroll
        // frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 14420).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        refreshSelectedItem(false);
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 14421).isSupported) {
                    return;
                }

                super.onScrolled(recyclerView, dx, dy);

                // hasScrolled latches to true on the first downward scroll and is not reset here.
                if (dy > 0) {
                    if (!rxHelper.listStatus.hasScrolled) {
                        rxHelper.listStatus.hasScrolled = true;
                    }
                }

                // A dy of 0 comes from a layout pass, so the first such callback forces selection
                // of the first candidate.
                if (dy == 0 && !initialLoadDone) {
                    initialLoadDone = true;
                    refreshSelectedItem(true);
                }
                // The banner hides while scrolling down and reappears on any upward scroll. dy 0
                // leaves it as it is.
                if (dy != 0) {
                    if (dy > 0) {
                        bannerContainer.setVisibility(View.GONE);
                    } else {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // These observers are registered forever, and onDestroy removes them.
        this.dataCenter.observeForever("cmd_pk_precision_match_switch_change", this);
        // The carnival-doubled key closes the panel and the precision-match key repaints the bell,
        // both through onChanged.
        rxHelper.observeForever("cmd_pk_activity_carnival_doubled_click", this);
        // Forced call: the rule text can appear only here, on an open where a rule URL is
        // configured and the stored first-open flag is still true.
        updateRuleEntry(true);
        // A secret value of 1 shows the privacy hint. The hint setting is a format string whose
        // placeholder receives the PK label. If the setting is empty or there is no context, the
        // view is shown without new text.
        if (ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecret() == 1) {
            privateHintText.setVisibility(View.VISIBLE);
            String hint = LiveConfigSettingKeys.LIVE_PK_PRIVACY_HINT.getValue();
            if (!TextUtils.isEmpty(hint) && getContext() != null) {
                hint = String.format(hint,
                        getContext().getResources().getString(R.string.garvinia_a11y_pk));
                privateHintText.setText(hint);
            }
        } else {
            privateHintText.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Resets the shared RivalsRecommendHolder, drops posted callbacks, unregisters from the data
     * center and rxHelper, and detaches the presenter before the close event is logged.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14463).isSupported) {
            return;
        }
        RivalsRecommendHolder.instance.reset();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        this.dataCenter.removeObserver(this);
        rxHelper.removeObserver(this);
        ((LiveSettingsPresenter) presenter).detachView();
        // The close event carries the recommend requestId and the time since the last onResume.
        if (shouldReportClose) {
            HashMap<String, String> params = new HashMap<>();
            params.put("request_id", requestId);
            params.put("show_time", String.valueOf(System.currentTimeMillis() - showStartTime));
            EventTracker.getInstance()
                    .sendLog("livesdk_pk_page_close", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
        }
    }

    /**
     * Each resume restarts the load timer and the show-time clock, so show_time in onDestroy
     * covers only the latest resumed stretch.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14448).isSupported) {
            return;
        }
        super.onResume();
        loadController.markRequestStart();
        showStartTime = System.currentTimeMillis();
    }

    /**
     * The title is read from LinkAutoMatchManager.matching whenever the host asks for it: a
     * matching label while auto matching runs, otherwise the start label.
     */
    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14475);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return LinkAutoMatchManager.getInstance().matching ?
                ScreenUtils2.getString(R.string.garvinia_interact_pk_matching) :
                ScreenUtils2.getString(R.string.garvinia_interact_start_pk);
    }

    /**
     * No left view is provided.
     */
    @Override
    public View getLeftView() {
        return null;
    }

    /**
     * Builds the settings view on the right. By default it inflates the plain settings button.
     * When feedback is enabled it inflates the feedback layout instead, which has a separate
     * settings child and the precision-match bell, and the first inflated view is dropped.
     */
    @Override
    public View getRightView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14467);

        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.garvinia_view_interact_pk_setting, ((ViewGroup) this.getView()), false);
        if (LiveSettingKeys.PK_FEEDBACK_ENABLE.getValue()) {
            view = LayoutInflater.from(getContext())
                    .inflate(R.layout.garvinia_view_interact_pk_feedback_setting, ((ViewGroup) this.getView()), false);
            View settingView = view.findViewById(R.id.setting);
            settingView.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14462).isSupported) {
                    return;
                }
                hostView.setPresenter(PkSettingFragment.newInstance(this.hostView));
            });
            precisionMatchSetting = view.findViewById(R.id.precision_match_setting);
            bellsIcon = view.findViewById(R.id.iv_bells);
            // The bell area appears only when precision matching is enabled, with its icon taken
            // from the stored setting.
            if (LiveSettingKeys.LIVE_PK_ENABLE_PRECISION_MATCH.getValue()) {
                precisionMatchSetting.setVisibility(View.VISIBLE);

                if (LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue().booleanValue()) {
                    bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
                } else {
                    bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
                }
            } else {
                precisionMatchSetting.setVisibility(View.GONE);
            }
            // The bell click listener is attached even while the bell area is GONE.
            precisionMatchSetting.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14452).isSupported) {
                    return;
                }
                EventTracker.getInstance()
                        .sendLog("livesdk_pk_match_bell_click", null, com.bytedance.android.livesdkapi.depend.model.live.Room.class,
                                EventParams.class);
                // Turning the bell on updates the setting and icon first, then calls the server.
                // Success repeats the on state and opens the dialog. Failure sets it back to off,
                // opens the dialog and shows a failure toast. When the bell is already on, only
                // the dialog opens.
                if (!precisionMatchEnabled) {
                    LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(Boolean.TRUE);
                    precisionMatchEnabled = true;
                    updatePrecisionMatchBell();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("accept_precision_match", Boolean.TRUE);
                    // With no room, the local state stays on and no request or dialog follows.
                    if (room != null) {
                        // Sends setting type 6 with accept_precision_match=true for the current
                        // room and owner.
                        NetworkManager.getInstance().getService(LinkPKApi.class)
                                .updateAnchorBattleSetting(room.getId(), room.getOwner().getSecUid(),
                                        6, params)
                                .as(bindUntilDestroyView())
                                .subscribe((Consumer<ApiResponse>) response -> {
                                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14430).isSupported) {
                                                return;
                                            }
                                            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(Boolean.TRUE);
                                            precisionMatchEnabled = true;
                                            updatePrecisionMatchBell();
                                            hostView.setPresenter(
                                                    PrecisionMatchDialog.Companion.create(this.hostView, dataCenter, true));
                                        },
                                        (Consumer<Throwable>) throwable -> {
                                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14456).isSupported) {
                                                return;
                                            }
                                            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(Boolean.FALSE);
                                            precisionMatchEnabled = false;
                                            updatePrecisionMatchBell();
                                            throwable.printStackTrace();
                                            hostView.setPresenter(PrecisionMatchDialog.Companion.create(this.hostView,
                                                    dataCenter, true));
                                            ToastUtils.showResToast(
                                                    R.string.garvinia_interact_pk_precision_match_open_bells_failure);
                                        });
                    }
                } else {
                    hostView.setPresenter(PrecisionMatchDialog.Companion.create(this.hostView, dataCenter, true));
                }
            });
            return view;
        }
        // In the plain layout the whole view opens the settings page.
        view.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14443).isSupported) {
                return;
            }
            hostView.setPresenter(PkSettingFragment.newInstance(this.hostView));
        });
        return view;
    }

    /**
     * Random PK button handler. If the link state has flag 32 or 8, it shows a toast and stops. If
     * auto matching is running, the match is restarted and a cancel event is logged. Otherwise,
     * when canStartPk allows, it marks an activity random match, starts auto matching for the
     * current room and activity type, and logs the invite. That last branch closes the host
     * whether or not matching started.
     */
    @Override
    public void onPkStateChanged(boolean inPk) {
        if (PatchProxy.proxy(new Object[]{(byte) (inPk ? 1 : 0)}, this, changeQuickRedirect, false, 14470).isSupported) {
            return;
        }
        int linkState = dataCenter.get("data_link_state", Integer.valueOf(0)).intValue();
        // For example, link state 36 has flag 32 set and stops here, while state 4 has neither
        // flag and continues.
        if (BitFlags.hasFlags(linkState, 32) || BitFlags.hasFlags(linkState, 8)) {
            ToastUtils.showResToast(R.string.garvinia_interact_pk_started);
            return;
        }
        if (LinkAutoMatchManager.getInstance().matching) {
            HashMap<String, String> params = new HashMap<>();
            // Either isActivityPk or matchByActivity makes the description "activity" and the type
            // the current activity tab. Otherwise it is "routine" with an empty type.
            params.put("pk_description", (rxHelper.isActivityPk || rxHelper.matchByActivity) ? "activity" : "routine");
            params.put("pk_activity_type", (rxHelper.isActivityPk || rxHelper.matchByActivity) ? rxHelper.currentActivityTab : "");
            LinkAutoMatchManager.getInstance().restartMatch();
            EventTracker.getInstance()
                    .sendLog("match_cancel_click", params, LinkCrossRoomDataHolder.getInstance().getLogParams(), com.bytedance.android.livesdkapi.depend.model.live.Room.class);
        } else {
            if (PkInviteControl.canStartPk(2, -1, -1L, 1)) {
                // A rival room stored by onRoomLoaded is rejoined first through onRoomChanged.
                if (rxHelper.rivalRoom != null) {
                    onRoomChanged(rxHelper.rivalRoom);
                }
                rxHelper.matchType = 1;
                rxHelper.matchByActivity = true;
                rxHelper.isMatching = true;
                LinkAutoMatchManager.getInstance()
                        .startAutoMatchWithTarget(hostView.getCurrentRoom().getId(), false, activityType);
                HashMap<String, String> params = new HashMap<>();
                params.put("is_oncemore", "0");
                params.put("connection_type", "random_pk");
                params.put("request_id", rxHelper.pkRequestId);
                params.put("pk_description", "activity");
                params.put("pk_activity_type", activityType);
                CrossRoomParams crossRoomParams = new CrossRoomParams();
                crossRoomParams.type = 300;
                EventTracker.getInstance()
                        .sendLog("connection_invite", params, crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams(),
                                com.bytedance.android.livesdkapi.depend.model.live.Room.class);
            }
            // Runs whenever no auto match was running, including when canStartPk refused.
            if (hostView != null) {
                hostView.dismiss();
            }
        }
    }

    /**
     * Invite flow for a tapped row. It needs a current room and both PkInviteControl checks; each
     * failed check closes the panel. It then restarts any running auto match, refreshes the first
     * item, records the mode, notifies the shared invite listener, and asks the presenter to start
     * with the stored theme and duration.
     */
    @Override
    public void onRoomOpened(Room room, int pkMode, RivalExtraInfo extraInfo, int pkRoundCount, RivalItem pkInfo, PkUserViewHolder.InviteItem inviteItem) {
        if (PatchProxy.proxy(new Object[]{room, pkMode, extraInfo, pkRoundCount, pkInfo, inviteItem}, this, changeQuickRedirect, false, 14439)
                .isSupported) {
            return;
        }
        if (this.hostView.getCurrentRoom() == null) {
            return;
        }
        if (!PkInviteControl.canStartPk(2, pkMode, room.getOwnerUserId(), 0)) {
            hostView.dismiss();
            return;
        }
        if (!PkInviteControl.canInvite(String.valueOf(room.getOwnerUserId()), 2, pkMode)) {
            hostView.dismiss();
            return;
        }
        if (LinkAutoMatchManager.getInstance().matching) {
            LinkAutoMatchManager.getInstance().restartMatch();
            if (adapter.getItemCount() > 0) {
                adapter.notifyItemChanged(0);
            }
        }
        LinkCrossRoomDataHolder.getInstance().selectedMode = pkMode;
        if (LinkCrossRoomDataHolder.getInstance().inviteListener != null) {
            LinkCrossRoomDataHolder.getInstance().inviteListener.onSelected(pkInfo);
        }

        ((LiveSettingsPresenter) presenter)
                .onLiveStart(room, hostView.getCurrentRoom().getId(), LiveSettingKeys2.PK_THEME.getValue(),
                        LiveSettingKeys2.PK_DURATION.getValue().intValue(), pkMode, extraInfo, pkRoundCount, inviteItem, activityType);
    }

    /**
     * force=true shows the rule text only when a rule URL is set and the stored first-open flag is
     * still true; it then clears that flag, adds 57 dp of bottom padding to the list and logs a
     * show event. Any other call, including force with an empty URL, hides a visible rule text and
     * removes the padding.
     */
    public final void updateRuleEntry(boolean force) {
        if (PatchProxy.proxy(new Object[]{(byte) (force ? 1 : 0)}, this, changeQuickRedirect, false, 14449).isSupported) {
            return;
        }
        if (force && !TextUtils.isEmpty(LiveSettingKeys.LIVE_PK_RULE_URL.getValue())) {
            if (LiveSettingKeys2.PK_ACTIVITY_USER_LIST_FIRST_OPEN_SHOW_RULE.getValue().booleanValue()) {
                ruleText.setVisibility(View.VISIBLE);
                LiveSettingKeys2.PK_ACTIVITY_USER_LIST_FIRST_OPEN_SHOW_RULE.setValue(Boolean.FALSE);

                recyclerView.setPadding(0, 0, 0, ScreenUtils2.dpToPxInt(57.0f));
                HashMap<String, String> params = new HashMap<>();
                params.put("action_from", "banner");
                params.put("pk_description", "activity");
                params.put("pk_activity_type", activityType);
                EventTracker.getInstance().sendLog("livesdk_pk_rule_show", params, Room.class);
            }
        } else if (ruleText.getVisibility() == View.VISIBLE) {
            ruleText.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Binds a loaded panel and is ignored until the view exists. In order it logs load time,
     * updates activity-tab state in rxHelper, fills header views, clears caches as needed, logs,
     * syncs precision match, records the followed-list cut, stores lastData, ends a running
     * refresh after one second, and rebuilds the adapter. recommendItem and filterChanged mark
     * partial reloads.
     */
    @Override
    public void showSettings(BattlePanelData battlePanelData, boolean recommendItem, boolean filterChanged, int skinType) {
        if (PatchProxy.proxy(new Object[]{battlePanelData, recommendItem, filterChanged, Integer.valueOf(skinType)}, this, changeQuickRedirect, false, 14423)
                .isSupported || !this.viewCreated) {
            return;
        }

        // startTimeMillis is a shared static that is zeroed after reading, so only the first bind
        // after it is set reports pk_load_duration.
        if (RivalsRecommendHolder.startTimeMillis > 0L) {
            long costTime = System.currentTimeMillis() - RivalsRecommendHolder.startTimeMillis;
            RivalsRecommendHolder.startTimeMillis = 0L;
            HashMap<String, String> params = new HashMap<>();
            params.put("pk_load_duration", String.valueOf(costTime));
            EventTracker.getInstance()
                    .sendLog("livesdk_pk_panel_time", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
        }
        activeAnchorHolder = null;
        // With activity tabs, the first tab becomes current. Its icons are published when it has
        // at least two images, index 0 as selected and index 1 as unselected. The container is
        // told to update only when the tab type was not already 3 or the first tab's name changed.
        if (battlePanelData != null && battlePanelData.topDynamicTabs != null
                && battlePanelData.topDynamicTabs.size() > 0) {
            String lastChooseTabName = rxHelper.currentActivityTab;
            rxHelper.currentActivityTab = battlePanelData.topDynamicTabs.get(0).activityName;
            if (battlePanelData.topDynamicTabs.get(0) != null
                    && battlePanelData.topDynamicTabs.get(0).displayTabImages != null
                    && battlePanelData.topDynamicTabs.get(0).displayTabImages.size() >= 2) {
                rxHelper.put("data_pk_activity_tab_icon_selected", battlePanelData.topDynamicTabs.get(0).displayTabImages.get(0));
                rxHelper.put("data_pk_activity_tab_icon_unselected", battlePanelData.topDynamicTabs.get(0).displayTabImages.get(1));
            }
            if (rxHelper.anchorTabType != 3
                    || !lastChooseTabName.equals(battlePanelData.topDynamicTabs.get(0).activityName)) {
                rxHelper.anchorTabType = 3;
                rxHelper.put("cmd_update_anchor_container_fragment_tab", 0);
            }
        } else {
            // Without tabs, the panel is marked first-loaded and the tab type switches to 2. The
            // container is again notified only on change.
            pkViewModel.getPkPanelFirstLoaded().setValue(Boolean.TRUE);
            if (rxHelper.anchorTabType != 2) {
                rxHelper.anchorTabType = 2;
                rxHelper.put("cmd_update_anchor_container_fragment_tab", 0);
            }
        }
        selfInfoView.setVisibility(View.VISIBLE);
        randomView.setVisibility(View.VISIBLE);
        // Default random-button text, replaced below when dynamicConf is present.
        randomView.setContent(null, ScreenUtils2.getString(R.string.garvinia_interact_pk_dialog_random_activity_default));
        if (battlePanelData != null) {
            // A null dynamicConf sets activityModel to null, which disables the history click.
            activityModel = battlePanelData.dynamicConf;

            selfInfoView.bind(battlePanelData.self, battlePanelData.dynamicConf);
        }
        if (battlePanelData != null && battlePanelData.dynamicConf != null) {
            // The server's activity name replaces activityType, and later invites, rows and logs
            // use it.
            activityType = battlePanelData.dynamicConf.activityName;
            if (battlePanelData.dynamicConf.displayTabText != null) {
                Spannable spannable =
                        TextPieceHelper.createSpannable(battlePanelData.dynamicConf.displayTabText, "");
                rxHelper.activityTabSpannable = spannable;
                rxHelper.activityTabText = spannable.toString();
            }

            // The background needs at least two images: index 1 for this fragment's view and index
            // 0 published for the container. Its height is 0.6613333 of the screen width; for
            // example, a width of 1080 gives 714 px.
            if (battlePanelData.dynamicConf.backGroundImages != null
                    && battlePanelData.dynamicConf.backGroundImages.size() >= 2) {
                ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ScreenUtils2.getSystemScreenWidth() * 0.6613333f);
                backgroundImage.setLayoutParams(params);
                loadBackground(backgroundImage, battlePanelData.dynamicConf.backGroundImages.get(1));
                backgroundImage.setVisibility(View.VISIBLE);
                rxHelper.put("data_anchor_container_fragment_top_background",
                        battlePanelData.dynamicConf.backGroundImages.get(0));
                rxHelper.put("cmd_load_anchor_container_fragment_top_background", 0);
            }
            randomView.setContent(battlePanelData.dynamicConf.randomBattleButtonImage,
                    battlePanelData.dynamicConf.randomBattleButtonText);
        }

        // The filtrate show event fires on every load that is not a filter change while the nearby
        // filter is enabled.
        if (!filterChanged && isNearbyFilterEnabled()) {
            EventTracker.getInstance()
                    .sendLog("livesdk_invite_pk_filtrate_show", null, com.bytedance.android.livesdkapi.depend.model.live.Room.class,
                            EventParams.class);
        }
        // A full load (neither flag set) clears all three caches and takes recommendHasMore from
        // openLocation. A recommend-only load clears just the current filter's cache. A filter
        // change keeps every cache.
        if (!filterChanged && !recommendItem) {
            cachedAllList.clear();
            cachedNearbyList.clear();
            cachedAcceptableList.clear();

            recommendHasMore = battlePanelData.openLocation;
        }
        if (recommendItem) {
            if (filterType == 0) {
                cachedAllList.clear();
            } else if (filterType == 1) {
                cachedNearbyList.clear();
            } else if (filterType == 2) {
                cachedAcceptableList.clear();
            }
        }
        // Rows built below copy this value, so it must be set before buildItems runs.
        previewStreamEnabled = battlePanelData.previewLiveStream;
        List<RivalItem> followedList = (battlePanelData.rivals != null && battlePanelData.rivals.groupRivals != null
                && battlePanelData.rivals.groupRivals.get(1) != null)
                ? battlePanelData.rivals.groupRivals.get(1).rivals
                : null;
        if (!filterChanged) {
            if (followedList != null) {
                followedList.size();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("is_on_ranklist", "0");
        params.put("ranklist_type", "");
        topTipView.setData(battlePanelData.topTip);
        if (battlePanelData.searchBar != null) {
            LiveDataCenterKt.isVideoLive(dataCenter);
        }
        params.put("pk_description", "activity");
        params.put("pk_activity_type", activityType);
        if (battlePanelData.dynamicConf != null) {
            params.put("pk_activity_highpower_status",
                    TextUtils.isEmpty(battlePanelData.dynamicConf.step) ? "" : battlePanelData.dynamicConf.step);
        }
        EventTracker.getInstance()
                .sendLog("livesdk_pk_tab_show", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
        // Search is shown and feedback hidden on every bind.
        searchView.setVisibility(View.VISIBLE);
        feedbackText.setVisibility(View.GONE);
        // The server value overrides the local precision-match state. Putting the switch key fires
        // this fragment's onChanged, which repaints the bell and bumps the daily show count.
        LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.setValue(battlePanelData.acceptPrecisionMatch);
        precisionMatchEnabled = battlePanelData.acceptPrecisionMatch;
        if (LiveSettingKeys.LIVE_PK_ENABLE_PRECISION_MATCH.getValue()) {
            dataCenter.put("cmd_pk_precision_match_switch_change", 0);

            if (precisionMatchSetting != null) {
                precisionMatchSetting.setVisibility(View.VISIBLE);
            }
        }
        historyRecordLayout.setVisibility(View.VISIBLE);
        historyRecordText.setVisibility(View.GONE);
        // Result 0 here and 1 in onSettingsError.
        loadController.recordFetchResult(0);
        // Must run before buildItems, which reads firstAvailableIndex.
        recordGroupIdAndViewHolderPos(battlePanelData);
        lastData = battlePanelData;
        // During a pull refresh, the spinner is finished one second later on a new Handler, so
        // handler.removeCallbacksAndMessages in onDestroy does not remove it. The followed section
        // is collapsed again.
        if (refreshLayout.refreshing) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14422).isSupported) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                }
            }, 1000L);
            if (adapter != null) {
                headerVisible = false;
            }
        }
        // filterChanged is passed as listReset, which makes buildItems restore the header
        // snapshot.
        adapter.setItems(buildItems(battlePanelData, filterChanged));
        adapter.notifyDataSetChanged();
        // Filter 1 and 2 show their own toast. Filter 0 shows none.
        if (filterChanged) {
            if (filterType == 1) {
                ToastUtils.showResToast(R.string.garvinia_interact_pk_dialog_recommend_list_filter_nearby_toast);
            } else if (filterType == 2) {
                ToastUtils.showResToast(R.string.garvinia_interact_pk_dialog_recommend_list_filter_acceptable_toast);
            }
        }
        preloadProgress.setVisibility(View.GONE);
        rxHelper.listStatus.setRefreshTime(System.currentTimeMillis());
        // Logged only while showCampaignBanner is true and group 4 has at least one row.
        if (battlePanelData.rivals != null && battlePanelData.rivals.groupRivals != null
                && battlePanelData.rivals.groupRivals.get(4) != null
                && battlePanelData.rivals.groupRivals.get(4).rivals != null
                && battlePanelData.rivals.groupRivals.get(4).rivals.size() > 0
                && showCampaignBanner) {
            EventTracker.getInstance()
                    .sendLog("livesdk_connection_campaign_banner_show", null, com.bytedance.android.livesdkapi.depend.model.live.Room.class,
                            EventParams.class);
            showCampaignBanner = false;
        }
    }

    /**
     * Loads the bitmap with applySchedulers and sets it as the view's background. On error the
     * stack trace is printed and the background is left unchanged.
     */
    private void loadBackground(View view, ImageModel image) {
        if (PatchProxy.proxy(new Object[]{view, image}, this, changeQuickRedirect, false, 14440).isSupported) {
            return;
        }
        ImageLoader.loadBitmap(image).compose(RxTransformers.applySchedulers()).as(bindUntilDestroyView()).subscribe(bitmap -> {
            if (PatchProxy.proxy(new Object[]{view, bitmap}, null, changeQuickRedirect, true, 14426).isSupported) {
                return;
            }
            view.setBackground(new BitmapDrawable(bitmap));
        }, Throwable::printStackTrace);
    }

    /**
     * Finds the followed-list cut used in collapsed mode.
     */
    private void recordGroupIdAndViewHolderPos(BattlePanelData battlePanelData) {
        if (PatchProxy.proxy(new Object[]{battlePanelData}, this, changeQuickRedirect, false, 14461).isSupported) {
            return;
        }
        // Leaves firstAvailableIndex unchanged when the followed group is missing or empty. In
        // that case buildItems adds no followed rows and never compares against it.
        if (battlePanelData.rivals == null || battlePanelData.rivals.groupRivals == null
                || battlePanelData.rivals.groupRivals.get(1) == null) {
            return;
        }

        // Sorted the same way as in buildItems, so the index matches the row order there.
        List<RivalItem> followedList = sortFollowedList(battlePanelData.rivals.groupRivals.get(1).rivals);

        if (Lists.isEmpty(followedList) || followedList.size() <= 0) {
            return;
        }
        // firstAvailableIndex is the first followed anchor (after sortFollowedList) whose owner
        // has sytaToStats 0 or whose room carries sytaToInfo. If none matches it is set to the
        // list size, and buildItems then shows the whole list with no expand entry.
        int i;
        // Rows with a null room are skipped. For example, [A with stats 1 and no info, B with
        // stats 0] breaks at i=1, so collapsed mode shows A and then the expand entry.
        for (i = 0; i < followedList.size(); i++) {
            Room room = (followedList.get(i) != null) ? followedList.get(i).room : null;
            if (room != null) {
                if (room.getOwner() != null && room.getOwner().getSytaToStats() == 0) {
                    firstAvailableIndex = i;
                    break;
                }
                if (room.getSytaToInfo() != null) {
                    firstAvailableIndex = i;
                    break;
                }
            }
        }
        // After a break i is below the size; only a full pass leaves i equal to it.
        if (i == followedList.size()) {
            firstAvailableIndex = followedList.size();
        }
    }

    // Anchors that can be invited come first, the rest keep their order behind them.
    public final List<RivalItem> sortFollowedList(List<RivalItem> followedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followedList}, this, changeQuickRedirect, false, 14453);

        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // With client sorting off, the server order is kept and the same list object is returned.
        if (!LiveConfigSettingKeys.LIVE_PK_FOLLOWED_LIST_SORT_BY_CLIENT.getValue()) {
            return followedList;
        }
        List<RivalItem> sortedList = new LinkedList<>();
        List<RivalItem> allMutualFollowList = new LinkedList<>();
        List<RivalItem> notAllMutualFollowList = new LinkedList<>();
        for (RivalItem item : followedList) {
            // A row counts as invitable when it is non-null and its invite button is absent or not
            // forbidden. Null rows fall to the back. For example, [A forbidden, B, null, C]
            // becomes [B, C, A, null].
            boolean mutualFollow = item != null && (item.inviteButton == null || !item.inviteButton.forbidden);
            if (mutualFollow) {
                allMutualFollowList.add(item);
            } else {
                notAllMutualFollowList.add(item);
            }
        }
        sortedList.addAll(allMutualFollowList);
        sortedList.addAll(notAllMutualFollowList);
        return sortedList;
    }

    /**
     * Builds the adapter items top-down: tip bar, then the activity section from group 4, the
     * followed section from group 1 and the recommend section from group 2, each with a FilterItem
     * header when non-empty. It also notifies the presenter, rebuilds the banner, sets requestId
     * and the list visibility. listReset marks a filter-change rebuild.
     */
    public final List<Object> buildItems(BattlePanelData battlePanelData, boolean listReset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{battlePanelData, listReset}, this, changeQuickRedirect, false, 14473);

        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<Object> items = new LinkedList<>();

        if (battlePanelData.tipBar != null) {
            // The tip bar takes skinType as its display index before the presenter sees it.
            battlePanelData.tipBar.displayIndex = battlePanelData.skinType;
            ((LiveSettingsPresenter) presenter).onSettingsLoaded(battlePanelData.tipBar);
            items.add(battlePanelData.tipBar);
        }

        // The banner goes into bannerContainer, not into the list.
        if (battlePanelData.panelBanner != null) {
            buildPanelBanner(battlePanelData);
        }

        List<RivalItem> activityList = null;
        String activityRequestId = null;
        String activityTitle = null;
        if (battlePanelData.rivals != null && battlePanelData.rivals.groupRivals != null
                && battlePanelData.rivals.groupRivals.get(4) != null) {
            activityList = battlePanelData.rivals.groupRivals.get(4).rivals;
            activityRequestId = battlePanelData.rivals.groupRivals.get(4).imprId;
            // An empty group name falls back to the default activity title.
            activityTitle = TextUtils.isEmpty(battlePanelData.rivals.groupRivals.get(4).groupName)
                    ? ScreenUtils2.getString(R.string.garvinia_interact_pk_activity_list_title)
                    : battlePanelData.rivals.groupRivals.get(4).groupName;
        }
        // Audio rooms get the activity section only when the audio PK setting is enabled. A null
        // room counts as not audio.
        if (activityList != null && (room == null || !room.isLiveTypeAudio() ||
                LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.getValue().enable)) {
            if (activityList.size() > 0) {
                FilterItem activityTitleItem = new FilterItem();
                activityTitleItem.title = activityTitle;
                activityTitleItem.showFilter = false;
                items.add(activityTitleItem);
            }

            if (activityList != null) {
                activityList.size();
            }
            // Activity rows use inviteType 9 and are not pinned.
            for (RivalItem item : activityList) {
                PkUserItem userItem = new PkUserItem();
                userItem.room = item.room;
                userItem.inviteType = 9;
                userItem.inviterInfo = item.extraInfo;
                userItem.visible = isActivityItemCompact();
                userItem.recommendList = item.tags;
                userItem.pkInfo = item;
                userItem.badge = this;
                userItem.previewEnabled = previewStreamEnabled;
                userItem.pinned = false;
                userItem.setTagText(activityType);
                userItem.bannerInfo = activityModel;
                if (activityRequestId != null) {
                    userItem.setRequestId(activityRequestId);
                }
                // Each row's timestamp field receives skinType.
                userItem.timestamp = battlePanelData.skinType;
                items.add(userItem);
            }
        }
        List<RivalItem> followedList = null;
        String followRequestId = null;
        String followTitle = null;
        if (battlePanelData.rivals != null && battlePanelData.rivals.groupRivals != null
                && battlePanelData.rivals.groupRivals.get(1) != null) {
            followedList = sortFollowedList(
                    battlePanelData.rivals.groupRivals.get(1).rivals);
            followRequestId = battlePanelData.rivals.groupRivals.get(1).imprId;
            // An empty group name falls back to getFollowTitle, which may include the row count.
            followTitle = TextUtils.isEmpty(battlePanelData.rivals.groupRivals.get(1).groupName)
                    ? getFollowTitle(followedList)
                    : battlePanelData.rivals.groupRivals.get(1).groupName;
        }

        if (followedList != null) {
            if (followedList.size() > 0) {
                FilterItem followTitleItem = new FilterItem();
                followTitleItem.title = followTitle;
                followTitleItem.showFilter = false;
                items.add(followTitleItem);
            }

            if (followedList != null) {
                followedList.size();
            }
            int i = 0;
            // For example, with 5 followed rows, firstAvailableIndex 2 and the section collapsed,
            // rows 0 and 1 appear, then an expand entry with expanded=false. Expanded, all 5 rows
            // appear, then an entry with expanded=true. With index 5, collapsed shows all 5 rows
            // and no entry.
            for (RivalItem item : followedList) {
                // Collapsed: stop at the first anchor that is not available and show the expand entry instead.
                if (!headerVisible && i == firstAvailableIndex && firstAvailableIndex < followedList.size()) {

                    ExpandCollapseItem expandAllItem = new ExpandCollapseItem();
                    expandAllItem.expanded = headerVisible;
                    items.add(expandAllItem);
                    break;
                }
                PkUserItem userItem = new PkUserItem();
                userItem.room = item.room;
                userItem.inviteType = 1;
                userItem.inviterInfo = item.extraInfo;
                userItem.visible = isFollowItemCompact();
                userItem.recommendList = item.tags;
                userItem.pkInfo = item;
                userItem.badge = this;
                userItem.previewEnabled = previewStreamEnabled;
                userItem.pinned = false;
                userItem.setTagText(activityType);
                userItem.bannerInfo = activityModel;
                if (followRequestId != null) {
                    userItem.setRequestId(followRequestId);
                }
                userItem.timestamp = battlePanelData.skinType;
                items.add(userItem);
                i++;
            }
            // In the expanded state the entry goes after the last followed row.
            if (headerVisible) {

                ExpandCollapseItem expandAllItem = new ExpandCollapseItem();
                expandAllItem.expanded = headerVisible;
                items.add(expandAllItem);
            }
        }
        List<RivalItem> recommendList1 = null;
        String recommendTitle = null;
        if (battlePanelData.rivals != null && battlePanelData.rivals.groupRivals != null
                && battlePanelData.rivals.groupRivals.get(2) != null) {
            recommendList1 = battlePanelData.rivals.groupRivals.get(2).rivals;
            // requestId is overwritten only when group 2 exists; otherwise the previous id is
            // kept.
            requestId = battlePanelData.rivals.groupRivals.get(2).imprId;
            // An empty group name falls back to a title that depends on whether followed rows
            // exist.
            recommendTitle = TextUtils.isEmpty(battlePanelData.rivals.groupRivals.get(2).groupName)
                    ? getRecommendTitle(followedList)
                    : battlePanelData.rivals.groupRivals.get(2).groupName;
        }
        List<PkUserItem> allCachedItemList = new LinkedList<>();
        if (recommendList1 != null) {
            // Same audio-room rule as the activity section.
            if (!(room != null && room.isLiveTypeAudio()
                    && !LiveSettingKeys.LIVE_AUDIO_SUPPORT_PK.getValue().enable)) {
                // On a filter-change rebuild the header is added even for zero rows, so the tabs
                // stay on screen when the chosen filter returns nothing.
                if (recommendList1.size() > 0 || (isNearbyFilterEnabled() && listReset)) {
                    FilterItem filterItem = new FilterItem();
                    filterItem.title = recommendTitle;
                    if (isNearbyFilterEnabled()) {
                        filterItem.showFilter = true;
                    } else {
                        filterItem.showFilter = false;
                    }
                    filterItem.selectedTab = filterType;
                    filterItem.showNearby = recommendHasMore;
                    filterItem.showDivider = followedList != null && followedList.size() > 0;
                    items.add(filterItem);

                    // A normal build saves everything so far, up to this header. A filter rebuild
                    // replaces all items with that saved snapshot, so the upper sections and the
                    // earlier header object are shown, and the new header built above is dropped.
                    // If nothing was saved yet, the rows start with no header.
                    if (isNearbyFilterEnabled() && !listReset) {

                        cachedSnapshotList.clear();
                        cachedSnapshotList.addAll(items);
                    }

                    if (isNearbyFilterEnabled() && listReset) {

                        items.clear();
                        items.addAll(cachedSnapshotList);
                    }

                    if (items.size() > 0) {
                        items.size();
                    }
                }

                if (recommendList1 != null) {
                    recommendList1.size();
                }
                // Recommend rows use inviteType 2, are pinned, carry the group's impression id,
                // and are collected for the filter cache.
                for (RivalItem item : recommendList1) {
                    PkUserItem userItem = new PkUserItem();
                    userItem.room = item.room;
                    userItem.inviteType = 2;
                    userItem.inviterInfo = item.extraInfo;
                    userItem.visible = isRecommendItemCompact();
                    userItem.recommendList = item.tags;
                    userItem.pkInfo = item;
                    userItem.badge = this;
                    userItem.previewEnabled = previewStreamEnabled;
                    userItem.pinned = true;
                    userItem.setTagText(activityType);
                    userItem.bannerInfo = activityModel;
                    if (requestId != null) {
                        userItem.setRequestId(requestId);
                    }
                    userItem.timestamp = battlePanelData.skinType;
                    items.add(userItem);
                    allCachedItemList.add(userItem);
                }
                // The current filter's cache is replaced with this build's recommend rows.
                if (isNearbyFilterEnabled()) {
                    cachedList(allCachedItemList, filterType);
                }
            }
        }

        // Both branches hide the empty view and show the refresh layout. Only the list's own
        // visibility differs.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);

            refreshLayout.setVisibility(View.VISIBLE);
        }

        return items;
    }

    /**
     * Replaces the cache list for filter 0, 1 or 2 rather than appending to it. Any other filter
     * value stores nothing.
     */
    private void cachedList(List<PkUserItem> items, int filter) {
        if (PatchProxy.proxy(new Object[]{items, Integer.valueOf(filter)}, this, changeQuickRedirect, false, 14431).isSupported) {
            return;
        }
        if (filter == 0) {
            cachedAllList.clear();
            cachedAllList.addAll(items);
        } else if (filter == 1) {
            cachedNearbyList.clear();
            cachedNearbyList.addAll(items);
        } else if (filter == 2) {
            cachedAcceptableList.clear();
            cachedAcceptableList.addAll(items);
        }
    }

    /**
     * A null or empty followed list selects the title used when there are no followed rows.
     */
    private String getRecommendTitle(List<RivalItem> followedList) {
        return followedList != null && followedList.size() != 0
                ? ScreenUtils2.getString(R.string.garvinia_interact_pk_recommend_list_title)
                : ScreenUtils2.getString(R.string.garvinia_interact_pk_recommend_list_with_no_follow_title);
    }

    /**
     * With the enhanced list and a non-null list, the title is formatted with the row count. For
     * example, 3 followed rows give the v2 title with 3. Otherwise the plain follow title is used.
     */
    private String getFollowTitle(List<RivalItem> followedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followedList}, this, changeQuickRedirect, false, 14458);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isRecommendEnhanced() && followedList != null) {
            return ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_pk_follow_list_title_v2, Integer.valueOf(followedList.size()));
        }
        return ScreenUtils2.getString(R.string.garvinia_interact_pk_follow_list_title);
    }

    /**
     * Records a failed fetch (1) and shows the error. It is ignored until the view exists.
     */
    @Override
    public void onSettingsError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14455).isSupported || !viewCreated) {
            return;
        }
        loadController.recordFetchResult(1);
        ErrorToaster.showError(getContext(), throwable);
    }

    /**
     * Stores the rival room and owner, resets the match type to 0, closes the panel, and publishes
     * match state 1.
     */
    @Override
    public void onRoomLoaded(Room anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 14436).isSupported || !viewCreated) {
            return;
        }
        rxHelper.matchType = 0;
        rxHelper.rivalRoom = anchor;
        rxHelper.rivalUser = anchor.getOwner();
        hostView.dismiss();
        dataCenter.put("data_pk_match_state", 1);
    }

    /**
     * Asks the presenter to join the rival with the current room id and rxHelper's channelId, then
     * publishes match state 0.
     */
    @Override
    public void onRoomChanged(Room anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 14465).isSupported) {
            return;
        }
        ((LiveSettingsPresenter) presenter)
                .onRoomJoin(hostView.getCurrentRoom().getId(), rxHelper.channelId, anchor);
        dataCenter.put("data_pk_match_state", 0);
    }

    /**
     * Clears the shared cross-room holder, but only after the view exists. Only an ApiException
     * with error code 31012 also closes the panel.
     */
    @Override
    public void onRoomLoadError(Room anchor, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{anchor, throwable}, this, changeQuickRedirect, false, 14472).isSupported) {
            return;
        }
        if (!viewCreated) {
            return;
        }

        LinkCrossRoomDataHolder.getInstance().reset();
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getErrorCode() == 31012) {
                hostView.dismiss();
            }
        }
    }

    /**
     * A null KVData or a null payload is ignored, so these keys must be put with a non-null value,
     * as showSettings does with 0.
     */
    @Override
    public void onChanged(@Nullable KVData kv) {
        if (PatchProxy.proxy(new Object[]{kv}, this, changeQuickRedirect, false, 14450).isSupported) {
            return;
        }
        if (kv == null || kv.getData() == null) {
            return;
        }
        switch (kv.getKey()) {
            case "cmd_pk_precision_match_switch_change":
                updatePrecisionMatchBell();
                break;

            case "cmd_pk_activity_carnival_doubled_click":
                hostView.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Also counts calls per day. The first call on a new formatted date sets the count to 1 and
     * later calls add 1, so three calls in one day give 1, 2 and 3. The icon then follows the
     * stored precision-match setting.
     */
    public final void updatePrecisionMatchBell() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14447).isSupported) {
            return;
        }
        String today = TimeFormatter.formatDate(System.currentTimeMillis());
        if (!TextUtils.equals(LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.getValue(), today)) {
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.setValue(1);
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.setValue(today);
        } else {
            PluginProperty<Integer> setting = LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT;
            setting.setValue(setting.getValue().intValue() + 1);
        }

        precisionMatchEnabled = LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.getValue().booleanValue();
        if (precisionMatchEnabled) {
            if (bellsIcon != null) {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
            }
        } else {
            if (bellsIcon != null) {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
                // With the bell off and the count at exactly 1, an animated image replaces the
                // static off icon after one second. This happens only on the first call of the
                // day.
                if (LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.getValue().intValue() == 1) {
                    bellsIcon.postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14445).isSupported) {
                            return;
                        }
                        new ImageRequestBuilder(bellsIcon.getContext()).load(
                                "https://static.example/obj/live-android/pk_precision_match_bells_off_swing.webp").into(bellsIcon);
                    }, 1000L);
                }
            }
        }
    }

    /**
     * Callback of the expand/collapse entry. It rebuilds from lastData with listReset false, so it
     * also refreshes the header snapshot and the current filter cache, notifies the presenter
     * again, and rebuilds the banner with its show event.
     */
    @Override
    public void toggleDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14441).isSupported) {
            return;
        }
        headerVisible = !headerVisible;
        adapter.setItems(buildItems(lastData, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Countdown tick. A non-positive duration ends the refresh spinner and stops. Otherwise the
     * cached holder is updated, then adapter positions are scanned for the first bound
     * CountdownViewHolder, which is cached and updated too. Positions that are not bound return
     * null and are skipped.
     */
    @Override
    public void onDurationChanged(long duration) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(duration)}, this, changeQuickRedirect, false, 14429).isSupported) {
            return;
        }
        if (duration <= 0) {
            refreshLayout.finishRefresh();
            return;
        }
        if (activeAnchorHolder != null) {
            activeAnchorHolder.bindTitle(duration);
        }
        for (int i = 0; i < recyclerView.getLayoutManager().getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof CountdownViewHolder) {
                activeAnchorHolder = ((CountdownViewHolder) viewHolder);
                activeAnchorHolder.bindTitle(duration);
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * With the enhanced list, the tapped row is highlighted and the previous one cleared, guarded
     * by a second PatchProxy id. With preview streaming on, a partly clipped row is scrolled into
     * view and selected. selectedPosition ends as position unless the first proxy check returned
     * early.
     */
    @Override
    public void onItemSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14466).isSupported) {
            return;
        }
        if (isRecommendEnhanced()
                && !PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14432).isSupported) {
            if (selectedPosition != position) {
                RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (oldViewHolder instanceof PkUserViewHolder) {
                    ((PkUserViewHolder) oldViewHolder).unselect();
                }
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof PkUserViewHolder) {
                    ((PkUserViewHolder) viewHolder).select(PkUserViewHolder.InviteItem.USER_SELECT);
                }
            }
        }
        if (LiveSettingKeys.LIVE_PK_INVITE_LIST_PREVIEW_STREAM_ENABLE.getValue()) {
            if (previewStreamEnabled) {

                // Scroll a partly hidden item fully into view before selecting it.
                Rect rect = new Rect();
                RecyclerView.LayoutManager managerX = recyclerView.getLayoutManager();
                if (managerX instanceof LinearLayoutManager) {
                    // The child index is relative to the first visible item. For example, position
                    // 7 with first visible 5 reads child 2.
                    View viewItem =
                            managerX.getChildAt(position - ((LinearLayoutManager) managerX).findFirstVisibleItemPosition());
                    if (viewItem != null) {
                        viewItem.getLocalVisibleRect(rect);
                        int contentHeight = viewItem.getHeight();
                        int topOffsetHeight = rect.top;
                        int bottomOffsetHeight = rect.bottom;
                        // getLocalVisibleRect gives the unclipped part. Top 0 with bottom below
                        // the height means the bottom is clipped. For example, height 300 and
                        // bottom 200 give scrollBy(0, 100). A full bottom with top 100 gives
                        // scrollBy(0, -200). A fully visible row does not move.
                        if (topOffsetHeight == 0 && bottomOffsetHeight < contentHeight) {
                            recyclerView.scrollBy(0, contentHeight - bottomOffsetHeight);
                        } else if (contentHeight == bottomOffsetHeight) {
                            if (topOffsetHeight > 0) {
                                recyclerView.scrollBy(0, topOffsetHeight - contentHeight);
                            }
                        }
                    }
                }

                setSelectedPosition(position, true);
            }
        }
        selectedPosition = position;
    }

    /**
     * Only the rule text is handled. It opens the rule URL through the room service's action
     * handler and logs a click from the banner.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14468).isSupported) {
            return;
        }
        int i = view.getId();
        if (i != R.id.pk_rule_text) {
        } else {
            ServiceLocator.getService(IRoomService.class)
                    .actionHandler()
                    .handle(getContext(), LiveSettingKeys.LIVE_PK_RULE_URL.getValue());
            HashMap<String, String> params = new HashMap<>();
            params.put("action_from", "banner");
            EventTracker.getInstance().sendLog("livesdk_pk_rule_click", params, Room.class);
        }
    }

    /**
     * Rebuilds the banner area from scratch. With the container setting, the Lynx banner setting
     * and a non-empty URL, it loads a HybridCard with the scheme and first background URL as
     * context. Otherwise an image opens schemeUrl on tap. Only the image path logs show and click
     * events.
     */
    private void buildPanelBanner(BattlePanelData battlePanelData) {
        if (PatchProxy.proxy(new Object[]{battlePanelData}, this, changeQuickRedirect, false, 14433).isSupported) {
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        bannerContainer.removeAllViews();

        if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.getValue()
                && LiveConfigSettingKeys.PK_BANNER_LYNX_ENABLE.getValue()
                && !TextUtils.isEmpty(LiveConfigSettingKeys.PK_BANNER_LYNX_URL.getValue())) {
            String url = LiveConfigSettingKeys.PK_BANNER_LYNX_URL.getValue();
            HybridCard
                    hybridCard = ServiceLocator.getService(IBrowserService.class).getHybridCard(getContext(), HybridUrls.toLynxScheme(url), new InteractSettingsDialog(this));
            bannerContainer.addView(hybridCard);
            Map<String, Object> lynxContext = new HashMap<>();

            lynxContext.put("scheme_url", battlePanelData.panelBanner.schemeUrl);
            lynxContext.put("bg_url", ImageModelUtils.getFirstImageUrl(battlePanelData.panelBanner.bgImage));
            if (hybridCard != null) {
                hybridCard.loadUrl(url, lynxContext);
            }
        } else {
            ImageView bannerImage = new HSImageView(getContext());
            // -1 is MATCH_PARENT for both width and height.
            bannerContainer.addView(bannerImage, new ViewGroup.LayoutParams(-1, -1));
            ImageLoader.showModel(bannerImage, battlePanelData.panelBanner.bgImage);
            bannerImage.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{battlePanelData, view}, this, changeQuickRedirect, false, 14476).isSupported) {
                    return;
                }
                if (LiveServiceProvider.getLiveService() != null) {
                    LiveServiceProvider.getLiveService().handleSchema(getContext(),
                            Uri.parse(battlePanelData.panelBanner.schemeUrl));
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id",
                        String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
                EventTracker.getInstance()
                        .sendLog("livesdk_pk_banner_click", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
            EventTracker.getInstance()
                    .sendLog("livesdk_pk_banner_show", params, com.bytedance.android.livesdkapi.depend.model.live.Room.class);
        }
    }

    /**
     * Logs the click, builds a feedback dialog for the current room, and shows it when the context
     * resolves to a FragmentActivity. The panel is closed whether or not the dialog was shown.
     */
    public void onFeedbackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14474).isSupported) {
            return;
        }
        EventTracker.getInstance()
                .sendLog("livesdk_pk_start_feedback_icon_click", null, com.bytedance.android.livesdkapi.depend.model.live.Room.class,
                        new EventParams());
        CommonDialogFragment commonDialogFragment =
                PkFeedbackDialog.newInstance(false, ServiceLocator.getService(IRoomService.class).getCurrentRoom(),
                        "pk", dataCenter, null);
        if (ActivityUtils.getFragmentActivity(getContext()) != null) {
            commonDialogFragment.showSafely(
                    ActivityUtils.getFragmentActivity(getContext()).getSupportFragmentManager(), "PkFeedbackDialog");
        }

        hostView.dismiss();
    }
}
