/*
 * Hosts a right-edge drawer that is held open and shows one of two child panels inside
 * panel_feed_container: a live feed from IHostFeed or a search-result pane from
 * ILiveSearchService. newInstance hands in drawer listeners, an argument Bundle and a DataCenter.
 * onCreateView inflates the layout, and onViewCreated binds views and sets padding from settings.
 * It then posts a Runnable that opens the drawer, builds both panels, fills the feed's arguments,
 * including a default tab type, and picks which panel comes to the front. Every method first lets
 * PatchProxy take over the call; if the result is supported, the body is skipped.
 */
package app.live.drawer2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.search.api.ILiveSearchService;
import com.bytedance.android.livehostapi.business.IHostFeed;
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostAbilityForDyiot;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.drawer.LiveDrawerLayout;
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerLinearlayout;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.player.callback.PlayerCallback;
import app.live.player.callback.ResultCallback;
import app.core.ServiceLocator;
import app.common.activity.BaseFragment;
import app.common.util.ScreenUtils2;
import app.common.util.StatusBarUtils;
import app.accessibility.widget.AccessibilityUtils;
import app.live.ask.AskPurchasingDataCenter;
import app.live.feature.LiveFeatureFlags;
import app.live.room.AppSession;
import app.live.feed.drawer.DrawerConfig;
import app.live.feed.drawer.FeedDrawerPaddingHelper;
import app.live.drawer.DrawerEntranceHelper;
import app.live.linkmode.LiveRoomNavigator;
import app.live.seat.ActivityJumpRequest;
import app.events.EventBus;
import app.common.util.rx.AutoDisposeHelper;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import live.search.params.EventParams;
import app.ui.util.ScreenUtil;
import app.overlay.ui.Popup.PopupHost;

import java.util.List;

/**
 * top-live feed drawer
 */
public class FeedDrawerFragment extends BaseFragment implements PopupHost {
    /**
     * Static, so the anonymous listeners and callbacks below resolve to this same field when they
     * pass it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView; every findViewById in onViewCreated and in the posted Runnable goes
     * through it, so it is null before the view exists.
     */
    public View rootView;
    public LiveDrawerLayout drawerLayout;
    public View topBarBg;
    public ImageView feedPanelBarImage;
    public View feedPanelBar, topBar;
    public RelativeLayout panelLayoutTop;
    public TextView topBarTitle;
    public View drawerBack;
    //用户主动关闭了抽屉
    public boolean closedByUser;
    //drawer feed展示的fragment
    public Fragment currentPanelFragment, feedFragment, searchFragment;
    /**
     * May be null; each read checks for that except the DATA_IS_FIRST_TIME_OPEN_DRAWER write. It
     * supplies "data_room" and "data_more_entrance_follow", and is handed on to room navigation.
     */
    public DataCenter dataCenter;
    /**
     * Each listener is attached to drawerLayout in onViewCreated; a null or empty list attaches
     * none.
     */
    public List<DrawerLayout.DrawerListener> drawerListeners;
    public View feedPanelIndicator;
    /**
     * Looked up only when the feed is first created in the Runnable; until then it stays null,
     * which hideLoading tolerates.
     */
    public DouyinLoadingLayout loadingLayout;
    /**
     * Bundle from newInstance, separate from the framework's getArguments(). The Runnable adds
     * search and follow flags to it, then copies it into the feed's own Bundle and passes it to
     * the search fragment factory.
     */
    public Bundle arguments;
    public RelativeLayout drawerChosenBackground = null;
    /**
     * Used only when DrawerConfig reports the drawer blocked, to pad the top bar background and
     * panel views.
     */
    public FeedDrawerPaddingHelper topBarPresenter = new FeedDrawerPaddingHelper();
    /**
     * Static, so it is shared by every instance; onViewCreated sets it to false before the padding
     * branches read it.
     */
    public static boolean sTopBarMode = false;

    /**
     * Asks the service locator for IHostAbilityForDyiot and calls ensureSDKInited when it exists,
     * so every instance, including those from newInstance, does this before any lifecycle
     * callback; with no service the step is skipped.
     */
    public FeedDrawerFragment() {
        IHostAbilityForDyiot hostAbilityForDyiot = ServiceLocator.getService(IHostAbilityForDyiot.class);
        if (hostAbilityForDyiot != null) {
            hostAbilityForDyiot.ensureSDKInited();
        }
    }

    /**
     * The three values are stored only in fields, not in the fragment's argument bundle, so an
     * instance recreated by the framework through the empty constructor starts with them null.
     */
    public static FeedDrawerFragment newInstance(List<DrawerLayout.DrawerListener> drawerListeners, Bundle bundle, DataCenter dataCenter) {
        // Static call, so there is no target object (null) and the static flag is true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawerListeners, bundle, dataCenter},
                null, changeQuickRedirect, true, 57199);
        if (proxyResult.isSupported) {
            return (FeedDrawerFragment) proxyResult.result;
        }

        FeedDrawerFragment fragment = new FeedDrawerFragment();
        fragment.drawerListeners = drawerListeners;
        fragment.arguments = bundle;
        fragment.dataCenter = dataCenter;
        return fragment;
    }

    @Override
    public void finish() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState},
                this, changeQuickRedirect, false, 57197);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // attachToRoot is false because the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.garvinia_dialog_drawer_feed, container, false);
        return rootView;
    }

    /**
     * The child fragment manager does not pass this parent's hidden state to its children, so it
     * is forwarded to whichever panel is in front; before the first switch currentPanelFragment is
     * null and nothing is forwarded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument
        // array.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 57200).isSupported) {
            return;
        }

        super.onHiddenChanged(hidden);
        if (currentPanelFragment != null) {
            currentPanelFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public String getTitle() {
        return "toplive";
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState},
                this, changeQuickRedirect, false, 57196).isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        sTopBarMode = false;
        // Null when dataCenter is null or holds no "data_room"; it is captured as final so the
        // posted Runnable below can read it.
        final Room room = dataCenter == null ? null : (Room) dataCenter.get("data_room", null);
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        feedPanelIndicator = rootView.findViewById(R.id.feed_panel_indicator);
        feedPanelBar = rootView.findViewById(R.id.feed_panel_bar);
        topBarBg = rootView.findViewById(R.id.top_bar_bg);
        feedPanelBarImage = rootView.findViewById(R.id.feed_panel_bar_image);
        topBar = rootView.findViewById(R.id.panel_topbar);
        topBarTitle = rootView.findViewById(R.id.panel_topbar_title);
        drawerBack = rootView.findViewById(R.id.drawer_back);
        panelLayoutTop = rootView.findViewById(R.id.panel_layout_top);
        drawerChosenBackground = rootView.findViewById(R.id.drawer_chosen_background);
        // 锁定抽屉，禁用滑动关闭的手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        // Lists.notEmpty covers both a null and an empty list.
        if (Lists.notEmpty(drawerListeners)) {
            for (DrawerLayout.DrawerListener listener : drawerListeners) {
                drawerLayout.addDrawerListener(listener);
            }
        }

        // 抽屉背景透明
        drawerLayout.setScrimColor(0x00000000);
        final ViewGroup panelLayoutContainer = rootView.findViewById(R.id.panel_layout_container);
        final ViewGroup panelLayout = rootView.findViewById(R.id.panel_layout);
        final ViewGroup panelBackground = rootView.findViewById(R.id.panel_background);

        DrawerEntranceHelper.isAvailable();
        // Starting offset of 12. The full-screen setting resets it to 0; otherwise
        // getTopOffset(12) is added. For a 400dp-wide screen that adds 400 - 378 - 12 = 10, giving
        // 22.
        float topOffset = 12f;
        // In full-screen mode the panel gets 16dp side padding. In top-bar mode the status bar
        // height is also added as top padding, and the bar is moved below the status bar plus
        // 52dp.
        if (LiveSettingKeys.LIVE_DRAWER_FULL_SCREEN.getValue()) {
            topOffset = 0f;
            feedPanelBar.setVisibility(View.GONE);
            if (sTopBarMode) {
                panelLayout.setPadding((int) UIUtils.dip2Px(getContext(), 16), StatusBarUtils.getStatusBarHeight(getContext()), (int) UIUtils.dip2Px(getContext(), 16), 0);
                drawerChosenBackground.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int extraTopMargin = (int) UIUtils.dip2Px(getContext(), 52);
                params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()) + extraTopMargin, 0, 0);
                feedPanelBar.setLayoutParams(params);
            } else {
                panelLayout.setPadding((int) UIUtils.dip2Px(getContext(), 16), 0, (int) UIUtils.dip2Px(getContext(), 16), 0);
            }
        } else {
            // Non-full-screen mode uses 8dp side padding in top-bar mode and no padding at all
            // otherwise.
            topOffset += getTopOffset(topOffset);
            feedPanelBar.setVisibility(View.GONE);

            if (sTopBarMode) {
                panelLayout.setPadding((int) UIUtils.dip2Px(getContext(), 8), StatusBarUtils.getStatusBarHeight(getContext()), (int) UIUtils.dip2Px(getContext(), 8), 0);
                drawerChosenBackground.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int extraTopMargin = (int) UIUtils.dip2Px(getContext(), 52);
                params.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()) + extraTopMargin, 0, 0);
                feedPanelBar.setLayoutParams(params);
            } else {
                panelLayout.setPadding(0, 0, 0, 0);
            }
        }
        // Same formula with the accumulated offset, plus 32. Continuing the 400dp example: 400 -
        // 378 - 22 + 32 = 32.
        final float finalTopOffset = getTopOffset(topOffset) + 32f;

        // Both views start hidden here whatever the settings branch above did.
        topBar.setVisibility(View.GONE);
        feedPanelIndicator.setVisibility(View.GONE);
        // When DrawerConfig reports the drawer blocked, topBar and the indicator stay hidden.
        // topBarBg is shown instead, and both panel backgrounds get the same solid color.
        final boolean showTopBar = DrawerConfig.INSTANCE.isDrawerBlocked();
        if (showTopBar) {
            getTopOffset(29f);
            feedPanelBar.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            feedPanelIndicator.setVisibility(View.GONE);
            topBarBg.setVisibility(View.VISIBLE);
            panelBackground.setBackgroundResource(R.color.garvinia_color_161823);
            panelLayoutContainer.setBackgroundResource(R.color.garvinia_color_161823);
            // Only RoundCornerLinearlayout exposes roundCornerHelper; any other container type
            // keeps its default corners.
            if (panelLayoutContainer instanceof RoundCornerLinearlayout) {
                // Radius 16dp is applied to the two left corners (the container is left-rounded).
                // The other two corners are set to 0.
                int radius = (int) UIUtils.dip2Px(getContext(), 16);
                ((RoundCornerLinearlayout) panelLayoutContainer).roundCornerHelper.setRadii(radius, radius, 0, 0);
            }

            // The helper receives the context, the top bar background, the panel and its top area
            // before padding is applied to them; the false flag and the null argument are passed
            // as they stand.
            topBarPresenter.bindParam(new FeedDrawerPaddingHelper.DrawerParam(getContext(), false, topBarBg, panelLayout, panelLayoutTop));
            topBarPresenter.applyItemsPadding(null);
        }

        // 无障碍描述
        AccessibilityUtils.setAccessibilityText(feedPanelBar, ScreenUtils2.getString(R.string.garvinia_label_back));

        // closedByUser is set before the close starts, so it is already true by the time the
        // drawer reports the close to its listeners.
        feedPanelBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener, while changeQuickRedirect
                // is still the outer static field.
                if (PatchProxy.proxy(new Object[]{v},
                        this, changeQuickRedirect, false, 57182).isSupported) {
                    return;
                }

                closedByUser = true;
                closeDrawer(false);
            }
        });

        LiveFeatureFlags.isLiveNavEnabled();
        panelLayoutContainer.setPadding(0, 0, 0, 0);

        // Posting delays this work until the drawer layout has been attached and measured, so the
        // drawer can be opened and child fragments added. The isVisible check drops the work if
        // the fragment was hidden or detached in the meantime.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0],
                        this, changeQuickRedirect, false, 57188).isSupported) {
                    return;
                }

                if (!isVisible()) {
                    return;
                }
                if (drawerLayout != null) {
                    // Opens at the END edge with animation turned off, so the drawer appears
                    // already open.
                    drawerLayout.openDrawer(Gravity.END, false);
                }
                // The feed is created once and reused on later runs. Loading is hidden right away.
                // With no IHostFeed service the Runnable returns here, so no search pane is built
                // and no panel is switched in.
                if (feedFragment == null) {
                    loadingLayout = rootView.findViewById(R.id.dmt_loading_layout);
                    loadingLayout.setVisibility(View.GONE);
                    IHostFeed hostFeed = ServiceLocator.getService(IHostFeed.class);
                    if (hostFeed == null) {
                        return;
                    }
                    DrawerEntranceHelper.isAvailable();
                    feedFragment = hostFeed.createDrawerFeedFragment(null, true);
                }

                ILiveSearchService liveSearchService = ServiceLocator.getService(ILiveSearchService.class);

                if (feedFragment != null) {
                    if (arguments != null) {
                        // True only when the search service exists and reports supportSearch; the
                        // same flag gates creation of the search pane below.
                        arguments.putBoolean("live_drawer_support_search", liveSearchService != null && liveSearchService.supportSearch());
                        // 是否需要请求关注流
                        if (dataCenter != null && (boolean) dataCenter.get("data_more_entrance_follow", false)) {
                            // Only ever set to true; a false follow entry leaves any earlier value
                            // in arguments unchanged.
                            arguments.putBoolean("switch_follow", true);
                        }
                    }

                    // A copy, so the default_tab_type keys added below go to the feed alone and
                    // never into the shared arguments bundle.
                    Bundle feedArgument = new Bundle();
                    if (arguments != null) {
                        feedArgument.putAll(arguments);
                    }

                    DataFilter dataFilter = EventTracker.getInstance().getFilter(EventParams.class);
                    // Missing tracking params become empty strings. The stored values are cast to
                    // String, so any other type would throw here.
                    String enterFromMerge = dataFilter.getParams().get("enter_from_merge") != null
                            ? (String) dataFilter.getParams().get("enter_from_merge") : "";
                    String enterMethod = dataFilter.getParams().get("enter_method") != null
                            ? (String) dataFilter.getParams().get("enter_method") : "";

                    // Tab choice applies only when the entrance is shown. For a preferred channel,
                    // follow gives tab 2 and city gives tab 3; if both match, 3 wins because it is
                    // written last. Otherwise the session and room tabs decide.
                    if (DrawerEntranceHelper.shouldShowEntrance(dataCenter, room)) {
                        if (DrawerEntranceHelper.isPreferredChannel(enterFromMerge, enterMethod)) {
                            if (DrawerEntranceHelper.INSTANCE.isFollowChannel(enterFromMerge, enterMethod)) {
                                feedArgument.putLong("default_tab_type", 2L);
                            }
                            if (DrawerEntranceHelper.INSTANCE.isCityChannel(enterFromMerge, enterMethod)) {
                                feedArgument.putLong("default_tab_type", 3L);
                            }
                        } else {
                            // Example: session tab 3 and room tab 2 put 3; session 3 and room 3
                            // also put 3; session 0 puts the room's own tab. Any nonzero session
                            // value wins, and a room without mVerticalTypeInfo puts no key.
                            int defaultTabType = AppSession.get().defaultTabType;
                            if (room != null && room.mVerticalTypeInfo != null) {
                                if (defaultTabType != 0) {
                                    long tabType = defaultTabType;
                                    // The session tab type is used when the room has none or a
                                    // different one.
                                    if (room.mVerticalTypeInfo.tabType == null || tabType != room.mVerticalTypeInfo.tabType.longValue()) {
                                        feedArgument.putLong("default_tab_type", tabType);
                                    } else {
                                        feedArgument.putLong("default_tab_type", room.mVerticalTypeInfo.tabType);
                                    }
                                } else {
                                    feedArgument.putLong("default_tab_type", room.mVerticalTypeInfo.tabType);
                                }
                            }
                        }
                        // Written only when the entrance is shown, after the tab choice.
                        dataCenter.put("DATA_IS_FIRST_TIME_OPEN_DRAWER", false);
                    }
                    // The feed receives the fresh copy on every run, whether or not a tab key was
                    // added.
                    feedFragment.setArguments(feedArgument);
                }

                // The search pane is created at most once, and only if search is supported and a
                // context exists. Whenever this condition fails, including when the pane already
                // exists, panelLayoutTop is hidden.
                if (searchFragment == null && (liveSearchService != null && liveSearchService.supportSearch() && getContext() != null)) {
                    DrawerEntranceHelper.isAvailable();
                    searchFragment = liveSearchService.createSearchResultFragment(getContext(), null, arguments, new ResultCallback() {
                        @Override
                        public void onDismiss() {
                            if (PatchProxy.proxy(new Object[0],
                                    this, changeQuickRedirect, false, 57183).isSupported) {
                                return;
                            }

                            // Closes only when the drawer is laid out and open at END, and marks
                            // the close as the user's, as the panel bar's click does.
                            if (drawerLayout != null && ViewCompat.isLaidOut(drawerLayout) && drawerLayout.isDrawerOpen(Gravity.END)) {
                                closedByUser = true;
                                drawerLayout.closeDrawer(Gravity.END);
                            }
                        }

                        @Override
                        public void onResult(Bundle bundle, int backsource) {
                            if (PatchProxy.proxy(new Object[]{bundle, new Integer(backsource)},
                                    this, changeQuickRedirect, false, 57185).isSupported) {
                                return;
                            }

                            // back_source is added only when dataCenter exists; the room is opened
                            // with the search result's own bundle.
                            if (dataCenter != null) {
                                bundle.putInt("back_source", backsource);
                            }
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                LiveRoomNavigator.openRoom(activity, dataCenter, bundle);
                                bundle.putBoolean("data_back_to_pre_room_countdown_dismiss", false);
                            }
                        }
                    });

                } else {
                    panelLayoutTop.setVisibility(View.GONE);
                }

                // Reports the current room's id to the search pane when it implements
                // PlayerCallback.
                if (room != null) {
                    if (searchFragment instanceof PlayerCallback) {
                        ((PlayerCallback) searchFragment).setProgress(room.getId());
                    }
                }

                // There are three outcomes. First, search is shown with the room's category as the
                // default key. Second, search is shown because the service requests a jump.
                // Otherwise, the feed is brought to the front and search playback is stopped. The
                // first two hide loading, bring search to the front and unmute it.
                if (room != null && liveSearchService != null
                        && AskPurchasingDataCenter.isShowSearchFragment(dataCenter, room, !liveSearchService.hasShowSearch(getActivity()))) {
                    hideLoading();

                    // default_search_key goes into the search pane's own arguments, and only when
                    // the room has a non-empty category name.
                    if (searchFragment instanceof PlayerCallback) {
                        Bundle searchArguments = searchFragment.getArguments();
                        if (searchArguments != null && room != null
                                && room.mVerticalTypeInfo != null
                                && !TextUtils.isEmpty(room.mVerticalTypeInfo.name)) {
                            searchArguments.putString("default_search_key", room.mVerticalTypeInfo.name);
                        }
                        ((PlayerCallback) searchFragment).setMuted(false);
                    }
                    // Hides the feed, if it was added, and shows or adds the search pane, marking
                    // it fullscreen.
                    switchPanelFragment(feedFragment, searchFragment, true);
                } else if (room != null && liveSearchService != null && liveSearchService.shouldJumpToSearch(room.getId(), getActivity())) {
                    hideLoading();

                    if (searchFragment instanceof PlayerCallback) {
                        ((PlayerCallback) searchFragment).setMuted(false);
                    }
                    switchPanelFragment(feedFragment, searchFragment, true);
                } else {
                    // Brings the feed forward and stops search playback. If the feed is null,
                    // switchPanelFragment returns without doing anything, but onStop still runs.
                    switchPanelFragment(searchFragment, feedFragment, true);
                    if (searchFragment instanceof PlayerCallback) {
                        ((PlayerCallback) searchFragment).onStop();
                    }
                }
            }
        });
    }

    /**
     * The isLaidOut check skips the call before the first layout pass; the close animates, and the
     * argument is not read.
     */
    private void closeDrawer(boolean translateWithSnack) {
        if (PatchProxy.proxy(new Object[]{new Byte(translateWithSnack ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 57194).isSupported) {
            return;
        }

        if (drawerLayout != null && ViewCompat.isLaidOut(drawerLayout)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Safe to call before the loading view has been looked up, since null is checked.
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 57204).isSupported) {
            return;
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 57203).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},
                this, changeQuickRedirect, false, 57192).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // A room card of the pane asks for its room with an ActivityJumpRequest; while the pane is
        // in front, it opens that room as the search results do.
        EventBus.getInstance().observeMain(ActivityJumpRequest.class)
                .as(AutoDisposeHelper.<ActivityJumpRequest>bind(this))
                .subscribe(request -> {
                    // Requests that arrive while the fragment is not resumed are dropped, not
                    // queued. The room id is written into the request's extras before navigation
                    // reads them.
                    if (isResumed()) {
                        request.extras.putLong("live.intent.extra.ROOM_ID", request.roomId);
                        LiveRoomNavigator.openRoom(getActivity(), dataCenter, request.extras);
                    }
                });
    }

    /**
     * Makes to the visible panel in panel_feed_container and records it as currentPanelFragment.
     * It then syncs the search pane's fullscreen state and the top bar background.
     */
    private void switchPanelFragment(final Fragment from, final Fragment to, boolean bringToFront
    ) {
        if (PatchProxy.proxy(new Object[]{from, to, new Byte(bringToFront ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 57198).isSupported) {
            return;
        }

        // A null target changes nothing, not even the fullscreen state.
        if (to == null) {
            return;
        }

        // If to is already current, no transaction is made, but the fullscreen and top bar steps
        // below still run.
        if (currentPanelFragment != to) {
            currentPanelFragment = to;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The first switch to a fragment adds it; later switches show it. The outgoing panel
            // is only hidden, not removed, so its state survives a switch back.
            if (!to.isAdded()) {
                if (from != null && from.isAdded()) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.add(R.id.panel_feed_container, to);
                // commit is asynchronous, and per the framework's rules it throws if the host has
                // already saved its state.
                fragmentTransaction.commit();
            } else {
                if (from != null && from.isAdded()) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.show(to);
                fragmentTransaction.commit();
            }
        }
        // Fullscreen is true only while the search pane is current and bringToFront was requested;
        // switching to the feed turns it off.
        if (searchFragment instanceof PlayerCallback) {
            ((PlayerCallback) searchFragment).setFullscreen(currentPanelFragment == searchFragment && bringToFront);
        }
        // Shown again after each switch while the drawer is blocked, matching the styling in
        // onViewCreated.
        if (DrawerConfig.INSTANCE.isDrawerBlocked()) {
            UIUtils.setViewVisibility(topBarBg, View.VISIBLE);
        }
    }

    /**
     * Converts the system screen width to dp, then subtracts 378 and baseOffset. A 411dp screen
     * with base 12 gives 21; a 360dp screen gives -30, so the result can be negative.
     */
    public final float getTopOffset(float baseOffset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(baseOffset)},
                this, changeQuickRedirect, false, 57205);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        }

        LiveFeatureFlags.isLiveNavEnabled();
        int systemScreenWidth = ScreenUtil.getSystemScreenWidth();
        return ScreenUtils2.pxToDp(systemScreenWidth) - 378f - baseOffset;
    }
}
