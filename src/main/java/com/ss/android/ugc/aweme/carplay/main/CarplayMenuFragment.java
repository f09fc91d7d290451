/*
 * Runs the left-hand tab menu of the car screen and swaps the fragment shown in the details
 * container to match the chosen tab. Taps, voice events from the EventBus and the start arguments
 * all end in selectTab and showTabFragment, keyed by integer tab types: 1 feed, 8 live, 7
 * discovery, 5 search, 0 profile, 4 settings. currentTab and currentFragment hold the shared
 * state, and fragmentCache and tabViews map the same tab types to fragments and menu views.
 * onCreate registers with the bus and restores the tab, onCreateView binds the views, and
 * onViewCreated shows the first fragment and queues any start action that onResume later runs.
 * Nearly every method first asks PatchProxy whether a replacement handles the call; when the
 * result is supported, that result is used in place of the method body.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.dux.badge.DuxBadgeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.carplay.view.LeftMenuTextView;
import com.ss.android.ugc.aweme.legoImp.inflate.MenuFragmentInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.MenuFragmentInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import app.util.strings.StringHelper;
import app.ads.guide.LoginHelper;
import app.event.EventReporter;
import app.main.shared.modules.core.anim.view.ViewAnimator;
import app.account.login.core.MobEventKt;
import app.event4.EventSnapshot;
import app.event4.VoiceCommandRouter;
import app.event4.VoiceEvent;
import app.main.shared.modules.core.carplay.home.BackClickListener;
import app.clicks.feed.HomepageEnterEvents;
import feed.homepage.backpress.BackSettingsHolder;
import feed.homepage.backpress.EnterFromMapper;
import feed.homepage.backpress.ExitEventType;
import app.carplay.fragment.BaseCarPlayFragment;
import app.carplay.fragment.CarPlayFragment;
import app.carplay.setting.ui.SettingsFragment;
import app.main.shared.modules.core.carplay.timeline.view.HomeFeedFragment;
import app.car.status.ClickCounter;
import app.car.status.PrefsHelper;
import app.car.status.ThrottleGuard;
import app.ads.event.log.EventBuilder;
import app.ads.event.log.UserInfoChangedEvent;
import app.ads.flavor.PlatformFlavor;
import app.discovery.tab.DiscoverTabReporter;
import app.discovery.tab.DiscoverTabs;
import app.discovery.ui.DiscoverFragment;
import app.discovery.ui.DiscoveryFragment2;
import app.discovery.ui.DiscoveryPagerFragment;
import app.main.shared.modules.core.perf.config.FragmentSettings;
import app.main.shared.modules.core.search.enter.SearchEnterParam;
import app.hotspot.model.OpenHotSpotVideoEvent;
import app.search.hotspot.SearchFragment;
import app.search.hotspot.SearchFragmentFactory;
import app.search.model.SearchParam;
import app.flavor.LegoRegistry;
import app.teen.mode.TeenMode;
import app.teen.mode.TeenModeHelper;
import app.teen.mode.TeenTabs;
import app.teen.mode2.TeenModeUtils;
import app.timelock.state.CalculatorHolder;
import app.timelock.repository.TeenModeLocker;
import app.feed.types.ImageLoader;
import app.common.activity.BaseFragment;
import appnav.AdFeatureFlags;
import appnav.FeedScroller;
import appnav.HomepageTracker;
import appnav.OpenSourceReporter;
import app.voice.guide.VoiceGuideTracker;
import live.enter.CalraVexHelper;
import app.live.init.LiveSdkInitializer;
import app.live.drawer2.FeedDrawerFragment;
import app.monitor.ErrorReporter;
import app.ui.toast3.ToastHelper;
import app.thread2.ForegroundTracker;

import java.util.HashMap;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the click listener for every menu view it wires in onCreateView, so onClick
 * tells the views apart by their resource id.
 */
public class CarplayMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static handle passed to each PatchProxy.proxy call made on this class; the numeric argument
     * next to it picks the method being checked.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Dimension from resources, injected by the binding library. It is used as both width and
     * height when avatar images are loaded.
     */
    @BindDimen(4302)
    public int size;
    public final String tag = "CarplayMenuFragment";
    /**
     * Fragment now shown in the details container. onClick checks its class to skip enter events
     * when the user taps the tab already open, and getEnterFrom reads it to name the page being
     * left.
     */
    public Fragment currentFragment;
    /**
     * Tab type to fragment, filled by showTabFragment. An unknown type stores null, so later
     * lookups for it find null and resolve again.
     */
    public SparseArray<Fragment> fragmentCache = new SparseArray<>(5);
    /**
     * Tab type to menu view. selectTab walks it to mark one view selected; views missing from the
     * layout are stored as null and skipped there.
     */
    public SparseArray<View> tabViews = new SparseArray<>(5);
    public AvatarImageView avatarView;
    public UrlModel avatarUrl;
    public View rootView;
    /**
     * Set from PlatformFlavor.isPortrait in onCreateView. When true, the avatar and teen mode
     * entrance stay unset, and the profile fragment gets a "from" argument before it is added.
     */
    public boolean isLiteMode = false;

    public int getTabType() {
        return 1;
    }

    /**
     * Tab type now selected, 1 (feed) by default. It is saved as "tab_position" in
     * onSaveInstanceState and restored in onCreate, and onViewCreated may override it from the
     * arguments.
     */
    public int currentTab = 1;
    /**
     * These three flags are set in onViewCreated from a start tab type of 2, 3 or 9 and are
     * cleared by onResume once it has run the matching VoiceCommandRouter action.
     */
    public boolean pendingDiscoveryHint = false;
    public boolean pendingLiveHint = false;
    public boolean pendingCallback = false;

    public View teenagerEntrance;
    public View teenagerModeLogo;
    public View settingView;
    public LeftMenuTextView liveTab;
    public DuxBadgeView liveBadge;
    public LeftMenuTextView discoveryTab;
    public DuxBadgeView discoveryBadge;
    public LeftMenuTextView feedTab;
    public LeftMenuTextView searchTab;
    public LeftMenuTextView myTab;
    public View backButton;

    /**
     * Decides whether a back event is consumed and turned into a confirm-exit toast. It returns
     * true when the toast path applies; it returns false when the feature is off or the event is
     * NO_OPE, FORCE_EXIT_EVENT or VOICE_CONTROL, so exit goes ahead.
     */
    public boolean handleExitEvent(ExitEventType exitEventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exitEventType}, this, changeQuickRedirect, false, 129879);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!BackSettingsHolder.isEnabled()) {
            return false;
        }
        // Only ordinary back events reach the confirmation logic; the three excluded types skip
        // straight to false.
        if (exitEventType != ExitEventType.NO_OPE && exitEventType != ExitEventType.FORCE_EXIT_EVENT && exitEventType != ExitEventType.VOICE_CONTROL) {
            boolean isArSupported;
            // With no attached BaseCarPlayFragment on screen, the press is consumed unless
            // ThrottleGuard reports a repeat keyed by the activity's simple name within
            // BackSettingsHolder's interval. A second press inside that window therefore returns
            // false and lets the exit happen.
            if (!(this.currentFragment instanceof BaseCarPlayFragment) || this.currentFragment.getActivity() == null) {
                isArSupported = !ThrottleGuard.isRapidRepeat(CarPlayMainActivity.class.getSimpleName(), BackSettingsHolder.getIntervalTimeMs());
            } else {
                // An attached car-play fragment decides for itself through shouldRedirect.
                isArSupported = ((BaseCarPlayFragment) this.currentFragment).shouldRedirect();
            }
            if (isArSupported) {
                Context context = getContext();
                String enterFrom = getEnterFrom();
                // The toast and the confirm_exit_notify event run only when BackSettingsHolder's
                // own proxied method is not patched.
                if (!PatchProxy.proxy(new Object[]{context, enterFrom}, null, BackSettingsHolder.changeQuickRedirect, true, 129934).isSupported) {
                    // With the fragment detached, getContext() is null, so the foreground context
                    // is used so that the toast can still be shown.
                    if (context == null) {
                        context = ForegroundTracker.getContext();
                    }
                    PatchProxyResult toastResult = PatchProxy.proxy(new Object[0], null, BackSettingsHolder.changeQuickRedirect, true, 129936);
                    // The toast text is the patched result if there is one, otherwise the lazily
                    // held exitToastText value.
                    UIUtils.displayToast(context, (String) (toastResult.isSupported ? toastResult.result : BackSettingsHolder.exitToastText.getValue()));
                    MobEventKt.reportEvent("confirm_exit_notify", (kotlin.jvm.functions.Function1) new EnterFromMapper(enterFrom));
                }
            }
            // The returned value is the decision made above, whether or not the toast was shown.
            return isArSupported;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129878).isSupported) {
            // Each unpatched click clears AudioManagerHelper.pausedBeforeExit before any branch
            // runs.
            AudioManagerHelper.pausedBeforeExit = false;
            Logger.d(this.tag, "onClick() called with: v = [" + view + "]");
            if (view.getId() == R.id.txt_feed) {
                Fragment fragment = this.currentFragment;
                // The enter event is reported only when arriving from a non-feed fragment. Its
                // name comes from HomepageEnterEvents for its current tabType, so tapping feed
                // while on feed reports nothing.
                boolean isHomepageFragment = (fragment instanceof CarPlayFragment) || (fragment instanceof HomeFeedFragment);
                if (!isHomepageFragment) {
                    HomepageEnterEvents homepageEnterEvents = HomepageEnterEvents.INSTANCE;
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], homepageEnterEvents, HomepageEnterEvents.changeQuickRedirect, false, 129893);
                    reportEnterEvent(result.isSupported ? (String) result.result : HomepageEnterEvents.INSTANCE.eventNameForType(HomepageEnterEvents.tabType));
                }
                currentTab = 1;
                HomepageTracker.onPageEnter("homepage_time_line");
                // Once ClickCounter reports the count of 10 reached for feedTab, the feed in the
                // activity scrolls back to the top. The tab still goes through selectTab and
                // showTabFragment below.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129882).isSupported && ClickCounter.isClickCountReached(this.feedTab, 10)) {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129876).isSupported) {
                        FeedScroller.scrollToTop(getActivity());
                    }
                }
            } else if (view.getId() == R.id.txt_live) {
                // When live entry is not allowed the click does nothing at all: no selection
                // change and no fragment switch.
                if (!CalraVexHelper.INSTANCE.canEnterLive()) {
                    return;
                }
                // With AdFeatureFlags enabled, the live tab never switches. A visible badge is set
                // to GONE and the method returns early. This path does not go through
                // hideLiveBadge, so no preference is written here.
                if (AdFeatureFlags.isEnabled()) {
                    DuxBadgeView duxBadgeView = this.liveBadge;
                    if (duxBadgeView != null && duxBadgeView.getVisibility() == 0) {
                        this.liveBadge.setVisibility(8);
                        return;
                    }
                    return;
                }
                // The live tab type is 8; the enter event is skipped when the drawer fragment is
                // already showing.
                currentTab = 8;
                if (!(this.currentFragment instanceof FeedDrawerFragment)) {
                    reportEnterEvent("enter_homepage_live");
                }
                HomepageTracker.onPageEnter("homepage_live");
                hideLiveBadge();
            } else if (view.getId() == R.id.txt_discovery) {
                // The discovery badge is hidden before the report, so a first tap both clears the
                // hint and records the preference.
                currentTab = 7;
                hideDiscoveryBadge();
                Fragment fragment2 = this.currentFragment;
                // The enter_homepage_discover event is sent only when the current fragment is
                // neither DiscoverFragment nor DiscoveryFragment2, and only when neither this
                // class nor DiscoverTabReporter has a patched handler.
                if (!(fragment2 instanceof DiscoverFragment) && !(fragment2 instanceof DiscoveryFragment2) && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129877).isSupported) {
                    DiscoverTabReporter discoverTabReporter = DiscoverTabReporter.INSTANCE;
                    String enterFrom = getEnterFrom();
                    if (!PatchProxy.proxy(new Object[]{"enter_homepage_discover", enterFrom}, discoverTabReporter,
                            DiscoverTabReporter.changeQuickRedirect, false, 132627).isSupported) {
                        // The payload carries enter_from and tab_name, and TeenModeUtils then adds
                        // its teen mode fields. A JSONException is printed, and the event is still
                        // sent with whatever was put.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("enter_from", enterFrom);
                            object.put("tab_name", DiscoverTabs.INSTANCE.getTabMobName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TeenModeUtils.INSTANCE.putTeenModeParamJson(object);
                        EventReporter.onEvent("enter_homepage_discover", object);
                    }
                }
                HomepageTracker.onPageEnter("discover");
            } else if (view.getId() == R.id.txt_search) {
                // The search enter event is skipped if search is already the current fragment; the
                // tab type is 5.
                if (!(this.currentFragment instanceof SearchFragment)) {
                    reportEnterEvent("enter_homepage_search");
                }
                HomepageTracker.onPageEnter("homepage_search");
                currentTab = 5;
            } else if (view.getId() == R.id.menu_avatar) {
                // A logged-out user gets the login screen and the method returns with no tab
                // change. The callback switches to the profile tab (type 0) only if the user is
                // logged in by the time it runs, and reports the enter with method click_top_bar.
                if (!UserManager.inst().isLogin()) {
                    LoginHelper.showLogin(getActivity().getClass(), () -> {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129868).isSupported && UserManager.inst().isLogin()) {
                            HomepageTracker.onPageEnter("personal_homepage_mine");
                            currentTab = 0;
                            reportPersonalHomepageEnter("click_top_bar");
                            selectTab(currentTab);
                            showTabFragment(currentTab);
                        }
                    }, getActivity().getResources().getString(R.string.profile_login_title), LoginHelper.LoginHost.HOST_PROFILE, new String[]{"click_personal_icon", getEnterFrom()});
                    return;
                }
                // Logged-in path: the enter is reported before currentTab is set. The common tail
                // at the end of onClick then selects tab 0 and shows its fragment.
                reportPersonalHomepageEnter("click_top_bar");
                HomepageTracker.onPageEnter("homepage_mine");
                currentTab = 0;
            } else if (view.getId() == R.id.txt_my) {
                // Same flow as the avatar branch, but the enter method is click_tab and the login
                // source is click_personal_mine.
                if (!UserManager.inst().isLogin()) {
                    LoginHelper.showLogin(getActivity().getClass(), () -> {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129886).isSupported && UserManager.inst().isLogin()) {
                            HomepageTracker.onPageEnter("personal_homepage_mine");
                            currentTab = 0;
                            reportPersonalHomepageEnter("click_tab");
                            selectTab(currentTab);
                            showTabFragment(currentTab);
                        }
                    }, getActivity().getResources().getString(R.string.profile_login_title), LoginHelper.LoginHost.HOST_PROFILE, new String[]{"click_personal_mine", getEnterFrom()});
                    return;
                }
                reportPersonalHomepageEnter("click_tab");
                HomepageTracker.onPageEnter("homepage_mine");
                currentTab = 0;
            } else if (view.getId() == R.id.iv_setting) {
                HomepageTracker.onPageEnter("homepage_setting");
                // The click_setting event is sent with an empty parameter map unless this method
                // is patched; settings is tab type 4.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129870).isSupported) {
                    EventReporter.reportEvent("click_setting", new HashMap<>());
                }
                currentTab = 4;
            } else if (view.getId() == R.id.teenager_entrance) {
                // The teen mode entrance never switches tabs; every path in this branch ends at
                // the return below.
                if (TeenMode.isTeenMode()) {
                    // A teen mode set by the system cannot be left from here, so only a tip toast
                    // is shown.
                    if (TeenMode.systemTeenMode) {
                        ToastHelper.showToast(getContext(), getString(R.string.teen_mode_sys_status_quit_tip));
                    } else {
                        CalculatorHolder calculatorHolder = CalculatorHolder.INSTANCE;
                        if (!PatchProxy.proxy(new Object[0], calculatorHolder, CalculatorHolder.changeQuickRedirect, false, 142127).isSupported) {
                            TeenModeLocker teenModeLocker = TeenModeLocker.INSTANCE;
                            if (!PatchProxy.proxy(new Object[0], teenModeLocker, TeenModeLocker.changeQuickRedirect, false, 142223).isSupported) {
                                // Opens TeenModeLocker with mode 1 on the foreground activity,
                                // then clears its pendingOpen flag so the open is not repeated.
                                teenModeLocker.open(1, ForegroundTracker.getCurrentActivity());
                                TeenModeLocker.pendingOpen = false;
                            }
                        }
                    }
                } else if (!ActivityManager.isUserAMonkey()) {
                    // If TeenModeHelper shows its entrance screen, that screen takes over;
                    // otherwise teen mode is enabled directly on this activity.
                    if (TeenModeHelper.INSTANCE.showEntranceIfNeeded(getContext())) {
                        Logger.d(this.tag, "show teen mode entrance");
                    } else {
                        TeenModeHelper.INSTANCE.enableTeenMode(getActivity());
                    }
                }
                return;
            }
            // Common tail for feed, discovery, search, profile and settings, and for live when the
            // flag branch did not return. The menu highlight is updated first, then the fragment.
            selectTab(currentTab);
            showTabFragment(currentTab);
        }
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        // Registration and state restore happen in onCreate, before onCreateView and onViewCreated
        // run.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129857).isSupported) {
            super.onCreate(bundle);
            // The menu follows voice commands and user changes posted on the event bus.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // -1 is the "absent" marker, so a bundle without tab_position keeps the default
            // currentTab of 1.
            if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129874).isSupported && bundle != null) {
                int tabPosition = bundle.getInt("tab_position", -1);
                if (tabPosition != -1) {
                    this.currentTab = tabPosition;
                }
            }
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 129864);
        if (result.isSupported) {
            return (android.view.View) result.result;
        }
        // Lite mode is fixed once per view creation from the platform flavor.
        this.isLiteMode = PlatformFlavor.INSTANCE.isPortrait();
        // Both paths inflate fragment_carplay_menu through a component from LegoRegistry;
        // ViewPoolUtils picks the async-capable inflater or the plain one.
        if (ViewPoolUtils.INSTANCE.isAsyncInflate()) {
            this.rootView = LegoRegistry.INSTANCE.<MenuFragmentInflate2>getComponent(MenuFragmentInflate2.class).getView(viewGroup.getContext(), R.layout.fragment_carplay_menu);
        } else {
            this.rootView = LegoRegistry.INSTANCE.<MenuFragmentInflate>getComponent(MenuFragmentInflate.class).getView(viewGroup.getContext(), R.layout.fragment_carplay_menu);
        }
        android.view.View view = this.rootView;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129865).isSupported) {
            // Avatar setup runs only outside lite mode and when the proxied helper is not patched.
            // In lite mode avatarView stays null, so the later avatar updates return without
            // effect.
            if (!(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129872).isSupported || this.isLiteMode)) {
                this.avatarView = (AvatarImageView) view.findViewById(R.id.iv_icon);
                AvatarImageView avatarImageView = this.avatarView;
                if (avatarImageView != null) {
                    avatarImageView.setVisibility(0);
                }
                android.view.ViewGroup viewGroup2 = (android.view.ViewGroup) view.findViewById(R.id.menu_avatar);
                if (viewGroup2 != null) {
                    viewGroup2.setOnClickListener(this);
                }
                // A logged-in user with a current user object gets their avatar thumbnail; a
                // logged-out user gets the default avatar. A logged-in user with no user object
                // leaves the avatar as inflated.
                if (UserManager.inst().isLogin()) {
                    if (UserManager.inst().getCurUser() != null) {
                        updateAvatar(UserManager.inst().getCurUser().getAvatarThumb());
                    }
                } else {
                    updateDefaultAvatar();
                }
            }
            // Most of these lookups are null-checked below because some layouts omit the views.
            // feedTab and searchTab are dereferenced without checks, so the layout must contain
            // them.
            this.settingView = view.findViewById(R.id.iv_setting);
            this.feedTab = (LeftMenuTextView) view.findViewById(R.id.txt_feed);
            this.liveTab = (LeftMenuTextView) view.findViewById(R.id.txt_live);
            this.discoveryTab = (LeftMenuTextView) view.findViewById(R.id.txt_discovery);
            this.discoveryBadge = (DuxBadgeView) view.findViewById(R.id.discovery_badge);
            this.liveBadge = (DuxBadgeView) view.findViewById(R.id.live_badge);
            this.searchTab = (LeftMenuTextView) view.findViewById(R.id.txt_search);
            this.myTab = (LeftMenuTextView) view.findViewById(R.id.txt_my);
            this.teenagerEntrance = view.findViewById(R.id.teenager_entrance);
            this.teenagerModeLogo = view.findViewById(R.id.teenager_mode_on_logo);
            this.backButton = view.findViewById(R.id.txt_back);
            View view2 = this.backButton;
            if (view2 != null) {
                // Back presses on the menu go to BackClickListener, which receives this fragment.
                view2.setOnClickListener(new BackClickListener(this));
            }
            View view3 = this.settingView;
            if (view3 != null) {
                view3.setOnClickListener(this);
            }
            this.feedTab.setOnClickListener(this);
            // The live tab and its listener are enabled only when live entry is allowed. The badge
            // is shown only if CalraVexHelper also asks for the hint.
            if (this.liveTab != null && CalraVexHelper.INSTANCE.canEnterLive()) {
                this.liveTab.setVisibility(0);
                this.liveTab.setOnClickListener(this);
                if (this.liveBadge != null && CalraVexHelper.INSTANCE.shouldShowHint()) {
                    this.liveBadge.setVisibility(0);
                }
            }
            if (this.discoveryTab != null) {
                DiscoverTabs discoverTabs = DiscoverTabs.INSTANCE;
                PatchProxyResult tabResult = PatchProxy.proxy(new Object[0], discoverTabs, DiscoverTabs.changeQuickRedirect, false, 132636);
                boolean isDiscoverTabOpen;
                // The discovery tab is open per the patched result if there is one. Otherwise it
                // is closed on portrait flavors and follows the lazily read discoveryOpenLazy
                // value elsewhere.
                if (tabResult.isSupported) {
                    isDiscoverTabOpen = (Boolean) tabResult.result;
                } else if (PlatformFlavor.INSTANCE.isPortrait()) {
                    isDiscoverTabOpen = false;
                } else {
                    PatchProxyResult enabledResult = PatchProxy.proxy(new Object[0], discoverTabs, DiscoverTabs.changeQuickRedirect, false, 132639);
                    isDiscoverTabOpen = (Boolean) (enabledResult.isSupported ? enabledResult.result : DiscoverTabs.discoveryOpenLazy.getValue());
                }
                if (isDiscoverTabOpen) {
                    this.discoveryTab.setVisibility(0);
                    this.discoveryTab.setOnClickListener(this);
                    if (this.discoveryBadge != null && DiscoverTabs.INSTANCE.shouldShowHint()) {
                        this.discoveryBadge.setVisibility(0);
                    }
                }
            }
            // In teen mode the search tab is hidden and gets no listener, so it cannot be tapped.
            if (TeenMode.isTeenMode()) {
                this.searchTab.setVisibility(8);
            } else {
                this.searchTab.setOnClickListener(this);
            }
            // Keys are the tab types used by showTabFragment and onClick, so selectTab(5)
            // highlights searchTab. Settings is registered too, so it is highlighted like a tab.
            this.tabViews.append(1, this.feedTab);
            this.tabViews.append(8, this.liveTab);
            this.tabViews.append(7, this.discoveryTab);
            this.tabViews.append(5, this.searchTab);
            this.tabViews.append(0, this.myTab);
            this.tabViews.append(4, this.settingView);
            LeftMenuTextView leftMenuTextView = this.myTab;
            if (leftMenuTextView != null) {
                leftMenuTextView.setOnClickListener(this);
                this.tabViews.append(0, this.myTab);
            }
            // The entrance needs both views present; it is shown only on the four listed flavors
            // and only outside lite mode.
            if (!(this.teenagerEntrance == null || this.teenagerModeLogo == null)) {
                // The teen mode entrance is only offered on some platform builds.
                PatchProxyResult flavorResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129867);
                boolean showTeenEntrance = flavorResult.isSupported ? (Boolean) flavorResult.result
                        : PlatformFlavor.INSTANCE.isBux05() || PlatformFlavor.INSTANCE.isBux06()
                        || PlatformFlavor.INSTANCE.isBux07() || PlatformFlavor.INSTANCE.isBux10();
                if (showTeenEntrance && !this.isLiteMode) {
                    this.teenagerEntrance.setVisibility(0);
                    this.teenagerEntrance.setOnClickListener(this);
                    // In teen mode the entrance is marked selected and the "on" logo is shown;
                    // otherwise the logo is set to GONE.
                    if (TeenMode.isTeenMode()) {
                        this.teenagerEntrance.setSelected(true);
                        this.teenagerModeLogo.setVisibility(0);
                    } else {
                        this.teenagerModeLogo.setVisibility(8);
                    }
                }
            }
        }
        return this.rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceEvent voiceEvent) {
        if (PatchProxy.proxy(new Object[]{voiceEvent}, this, changeQuickRedirect, false, 129861).isSupported) {
            return;
        }
        String action = voiceEvent.getAction();
        // A switch_tab event with no parameter map falls through to the action checks below, where
        // none of them matches switch_tab.
        if (action.equals("switch_tab")) {
            Map<String, String> params = voiceEvent.getParams();
            if (params != null) {
                String tab = params.get("tab");
                if (tab == null) {
                    return;
                }
                String subTab = voiceEvent.getParams().get("sub_tab");
                // tabIndex is a local voice index, not a tab type. For example "live" maps to 1
                // and clicks liveTab (tab type 8), and "main" keeps 0 and clicks the feed view. An
                // unknown name maps to -1 and matches no branch, so nothing happens.
                int tabIndex = 0;
                switch (tab) {
                    case "search":
                        tabIndex = 3;
                        break;
                    case "profile":
                        tabIndex = 4;
                        break;
                    case "discovery":
                        tabIndex = 2;
                        break;
                    case "live":
                        tabIndex = 1;
                        break;
                    case "main":
                        break;
                    case "setting":
                        tabIndex = 5;
                        break;
                    default:
                        tabIndex = -1;
                        break;
                }
                if (tabIndex == 0) {
                    // The feed, search, profile and settings clicks look views up through
                    // getActivity(), so they expect the fragment to be attached.
                    getActivity().findViewById(R.id.txt_feed).performClick();
                    return;
                }
                if (tabIndex == 1) {
                    TextView textView = this.liveTab;
                    if (textView != null) {
                        textView.performClick();
                    }
                    return;
                }
                // When a sub_tab is given, the event is reposted as a sticky EventSnapshot after
                // the click. A subscriber that registers later, such as a discovery fragment
                // created by this click, still receives it.
                if (tabIndex == 2) {
                    TextView textView2 = this.discoveryTab;
                    if (textView2 != null) {
                        textView2.performClick();
                        if (!TextUtils.isEmpty(subTab)) {
                            EventBus.getDefault().postSticky(new EventSnapshot(voiceEvent));
                            return;
                        }
                    }
                    return;
                }
                if (tabIndex == 3) {
                    getActivity().findViewById(R.id.txt_search).performClick();
                    return;
                }
                if (tabIndex == 4) {
                    getActivity().findViewById(R.id.txt_my).performClick();
                    return;
                }
                if (tabIndex == 5) {
                    getActivity().findViewById(R.id.iv_setting).performClick();
                }
                return;
            }
        }
        // The open_my_ actions and the hot spot actions only act while CarPlayMainActivity is the
        // foreground activity.
        if (action.startsWith("open_my_")) {
            if (ForegroundTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                getActivity().findViewById(R.id.txt_my).performClick();
            }
        } else if (action.equals("play_hot_spot_video")) {
            if (ForegroundTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                getActivity().findViewById(R.id.txt_search).performClick();
                // After switching to search, an OpenHotSpotVideoEvent with index 0 and the voice
                // source is posted for the search side to play.
                EventBus.getDefault().post(new OpenHotSpotVideoEvent(0, voiceEvent.getSource()));
            }
        } else if (action.equals("open_hot_spot_list")) {
            if (ForegroundTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
                getActivity().findViewById(R.id.txt_search).performClick();
                // The hot spot list command switches to search and then hands the action and its
                // source to VoiceGuideTracker.
                VoiceGuideTracker.INSTANCE.handleCommand(action, voiceEvent.getSource());
            }
        } else if ((action.equals("go_to_recommend") || action.equals("go_to_follow") || action.equals("go_to_nearby")
                || action.equals("go_to_theater")) && ForegroundTracker.getCurrentActivity() instanceof CarPlayMainActivity) {
            // The four feed sub-page commands first show the feed tab. The event is then reposted
            // as a plain, non-sticky EventSnapshot, so only subscribers already registered get it.
            getActivity().findViewById(R.id.txt_feed).performClick();
            EventBus.getDefault().post(new EventSnapshot(voiceEvent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129885).isSupported) {
            super.onResume();
            // At most one pending action runs per resume, in this order. onViewCreated sets only
            // one of them per start, and the flag is cleared so the action does not repeat on the
            // next resume.
            if (this.pendingDiscoveryHint) {
                VoiceCommandRouter.goToFollow();
                this.pendingDiscoveryHint = false;
            } else if (this.pendingLiveHint) {
                VoiceCommandRouter.goToNearby();
                this.pendingLiveHint = false;
            } else if (this.pendingCallback) {
                VoiceCommandRouter.goToTheater(null);
                this.pendingCallback = false;
            }
        }
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129881).isSupported) {
            super.onSaveInstanceState(bundle);
            // Saved under the same key that onCreate reads back after recreation.
            bundle.putInt("tab_position", this.currentTab);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 129880).isSupported) {
            super.onViewCreated(view, bundle);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The start tab defaults to feed (1) when the argument is absent.
                int tabType = arguments.getInt("directly_show_tab_type", 1);
                StringHelper.logWithNumber("showTab:", tabType, "CarplayMenuFragment");
                this.currentTab = tabType;
                // Types 2, 3 and 9 are not tabs in this menu. Each shows the feed (1) and sets a
                // pending flag that onResume turns into goToFollow, goToNearby or goToTheater.
                // Types 8 and 7 keep their tab and clear its badge first.
                if (tabType == 2) {
                    this.pendingDiscoveryHint = true;
                    this.currentTab = 1;
                } else if (tabType == 3) {
                    this.pendingLiveHint = true;
                    this.currentTab = 1;
                } else if (tabType == 8) {
                    hideLiveBadge();
                } else if (tabType == 7) {
                    hideDiscoveryBadge();
                } else if (tabType == 9) {
                    this.pendingCallback = true;
                    this.currentTab = 1;
                }
            }
            // Shows the resolved start tab; this also sets its highlight through selectTab.
            showTabFragment(this.currentTab);
            // Seeding avatarUrl lets avatarListener skip reloads whose URI matches the current
            // thumbnail.
            this.avatarUrl = UserManager.inst().getCurUser().getAvatarThumb();
            UserManager.inst().addListener(this.avatarListener);
        }
    }

    /**
     * The tag ties a tab type to its fragment in the fragment manager, for example type 5 gives
     * "menu_fragment_5". showTabFragment uses it for both add and lookup.
     */
    public final String getFragmentTag(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 129890);
        return result.isSupported ? (String) result.result : "menu_fragment_" + i;
    }

    /**
     * Resolves the fragment for a tab type in three steps: fragmentCache, then the parent fragment
     * manager by tag (which finds fragments restored after recreation), and otherwise a newly
     * built one. The result is cached, and then the container is switched to it.
     */
    public void showTabFragment(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 129884).isSupported) {
            return;
        }
        Fragment fragment;
        PatchProxyResult cachedResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 129888);
        if (cachedResult.isSupported) {
            fragment = (Fragment) cachedResult.result;
        } else {
            fragment = this.fragmentCache.get(i);
            if (fragment == null) {
                try {
                    // A failed lookup is logged and reported, and fragment stays null, so a new
                    // fragment is built.
                    fragment = getParentFragmentManager().findFragmentByTag(getFragmentTag(i));
                } catch (Exception e) {
                    Logger.throwException(e);
                    ErrorReporter.report(e, "FragmentManager is null");
                }
                if (fragment == null) {
                    PatchProxyResult createResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 129891);
                    if (createResult.isSupported) {
                        fragment = (Fragment) createResult.result;
                    } else {
                        StringHelper.logWithNumber("createFragment: type:", i, "CarplayMenuFragment");
                        // Tab 0 uses whatever home fragment TeenTabs returns.
                        if (i == 0) {
                            fragment = TeenTabs.INSTANCE.getHomeFragment();
                        } else if (i == 1) {
                            fragment = new CarPlayFragment();
                        } else if (i == 8) {
                            CalraVexHelper calraVexHelper = CalraVexHelper.INSTANCE;
                            PatchProxyResult liveResult = PatchProxy.proxy(new Object[0], calraVexHelper,
                                    CalraVexHelper.changeQuickRedirect, false, 33634);
                            if (liveResult.isSupported) {
                                fragment = (Fragment) liveResult.result;
                            } else {
                                // Before the live drawer fragment is built, the live SDK init is
                                // forced to finish, with its duration logged, and its feed context
                                // is initialized.
                                long currentTimeMillis = System.currentTimeMillis();
                                StringBuilder builder = StringHelper.newBuilder("feedContextInited: ");
                                StringHelper.appendAndLog(builder, LiveSdkInitializer.feedContextInited, "LiveSDKInitializer");
                                LiveSdkInitializer.INSTANCE.ensureInitComplete();
                                Logger.d("LiveSDKInitializer",
                                        "ensureLiveSDKInitComplete time cost: "
                                        + (System.currentTimeMillis() - currentTimeMillis));
                                LiveSdkInitializer.INSTANCE.initFeedContext();
                                Bundle bundle = new Bundle();
                                // Drawer arguments: tag_id and tab_type -1, not a sub tag, the
                                // enter time from elapsedRealtime, and pull_type "button".
                                bundle.putLong("tag_id", -1L);
                                bundle.putLong("tab_type", -1L);
                                bundle.putBoolean("is_sub_tag", false);
                                bundle.putLong("drawer_enter_time", SystemClock.elapsedRealtime());
                                bundle.putString("pull_type", "button");
                                fragment = FeedDrawerFragment.newInstance(null, bundle, null);
                            }
                        } else if (i == 7) {
                            TeenTabs teenTabs = TeenTabs.INSTANCE;
                            PatchProxyResult discoveryResult = PatchProxy.proxy(new Object[0], teenTabs,
                                    TeenTabs.changeQuickRedirect, false, 140520);
                            if (discoveryResult.isSupported) {
                                fragment = (Fragment) discoveryResult.result;
                            } else if (TeenMode.isTeenMode()) {
                                fragment = new DiscoveryFragment2();
                            } else if (DiscoverTabs.INSTANCE.isPagerStyle()) {
                                fragment = new DiscoveryPagerFragment();
                            } else {
                                fragment = new DiscoverFragment();
                            }
                        } else if (i == 5) {
                            // A keyword passed from outside through "outside_search_key_word"
                            // seeds the search page; without arguments it stays the empty default.
                            Bundle arguments = getArguments();
                            String keyword = "";
                            if (arguments != null) {
                                keyword = arguments.getString("outside_search_key_word", "");
                                Logger.i(this.tag, "outsideKeyword : " + keyword);
                            }
                            SearchFragmentFactory searchFragmentFactory = SearchFragmentFactory.INSTANCE;
                            PatchProxyResult searchResult = PatchProxy.proxy(new Object[]{keyword}, searchFragmentFactory,
                                    SearchFragmentFactory.changeQuickRedirect, false, 139496);
                            if (searchResult.isSupported) {
                                fragment = (SearchFragment) searchResult.result;
                            } else {
                                // Without patches the search fragment gets searchFrom 17,
                                // enterSearchFrom "homepage_hot", business 1 and no previous page
                                // or group id, plus the outside keyword.
                                SearchParam searchParam = new SearchParam().setSearchFrom(17);
                                SearchEnterParam.Builder enterParamBuilder = SearchEnterParam.Companion.newBuilder();
                                PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{"homepage_hot"}, enterParamBuilder,
                                        SearchEnterParam.Builder.changeQuickRedirect, false, 139884);
                                if (builderResult.isSupported) {
                                    enterParamBuilder = (SearchEnterParam.Builder) builderResult.result;
                                } else {
                                    enterParamBuilder.enterSearchFrom = "homepage_hot";
                                }
                                enterParamBuilder.enterSearchFromBusiness = 1;
                                PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], enterParamBuilder,
                                        SearchEnterParam.Builder.changeQuickRedirect, false, 139885);
                                SearchEnterParam enterParam;
                                if (buildResult.isSupported) {
                                    enterParam = (SearchEnterParam) buildResult.result;
                                } else {
                                    enterParam = new SearchEnterParam();
                                    enterParam.setEnterSearchFrom(enterParamBuilder.enterSearchFrom);
                                    enterParam.setPreviousPage(null);
                                    enterParam.setGroupId(null);
                                    enterParam.setEnterSearchFromBusiness(enterParamBuilder.enterSearchFromBusiness);
                                }
                                SearchFragment.Companion companion = SearchFragment.Companion;
                                PatchProxyResult newInstanceResult = PatchProxy.proxy(new Object[]{searchParam, enterParam, keyword}, companion,
                                        SearchFragment.changeQuickRedirect, false, 139499);
                                if (newInstanceResult.isSupported) {
                                    fragment = (SearchFragment) newInstanceResult.result;
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("searchParam", searchParam);
                                    bundle.putSerializable("search_enter_param", enterParam);
                                    bundle.putString("keyword_from_outside", keyword);
                                    fragment = new SearchFragment();
                                    fragment.setArguments(bundle);
                                }
                            }
                        } else if (i == 4) {
                            fragment = new SettingsFragment();
                        } else {
                            // An unknown tab type yields null. The null is cached, currentTab and
                            // the highlight still change, and the container keeps its old
                            // fragment.
                            fragment = null;
                        }
                    }
                }
                this.fragmentCache.put(i, fragment);
            }
        }
        // currentTab and the highlight are updated even when no switch follows.
        this.currentTab = i;
        selectTab(i);
        // Nothing is switched when the target is null or is already on screen.
        if (fragment != null && fragment != this.currentFragment) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (this.currentFragment != null) {
                    // The old fragment is hidden, not removed, so its state survives and a later
                    // show can bring it back.
                    this.currentFragment.setUserVisibleHint(false);
                    fragmentTransaction.hide(this.currentFragment);
                }
                // The fragment is added only if it is not attached and no fragment already holds
                // this tab's tag; otherwise the existing instance is shown.
                if (!fragment.isAdded() && getFragmentManager().findFragmentByTag(getFragmentTag(this.currentTab)) == null) {
                    // The lite-mode profile argument is set only on this add path, before the
                    // fragment is attached.
                    if (this.currentTab == 0 && this.isLiteMode) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "from_main");
                        fragment.setArguments(bundle);
                    }
                    // When the primary navigation setting is on, a remove of the same fragment is
                    // queued ahead of the add in this transaction.
                    if (FragmentSettings.isPrimaryNavigationEnabled()) {
                        fragmentTransaction.remove(fragment);
                    }
                    fragmentTransaction.add(R.id.fragment_details, fragment, getFragmentTag(this.currentTab));
                } else {
                    fragmentTransaction.show(fragment);
                }
                // Any failure in this block, such as a commit after the state was saved, is
                // printed. currentFragment is not updated in that case.
                fragmentTransaction.commit();
                this.currentFragment = fragment;
                // The new fragment is marked visible after the commit. The soft keyboard is then
                // dismissed and the image pipeline's memory caches are cleared on each successful
                // switch.
                fragment.setUserVisibleHint(true);
                ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // Drop all entries from the image pipeline's in-memory caches.
                Fresco.getImagePipeline().clearMemoryCaches();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Marks exactly the view whose key equals the type as selected and clears all others. For
     * example selectTab(7) highlights discoveryTab only, while a type with no view such as 2
     * clears every highlight.
     */
    public final void selectTab(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 129871).isSupported) {
            StringHelper.logWithNumber("selectTab: ", i, "CarplayMenuFragment");
            for (int i2 = 0; i2 < this.tabViews.size(); i2++) {
                int keyAt = this.tabViews.keyAt(i2);
                View view = this.tabViews.get(keyAt);
                if (view != null) {
                    view.setSelected(keyAt == i);
                }
            }
        }
    }

    /**
     * Sends enter_personal_homepage with the given enter_method plus the teen mode parameters that
     * TeenModeUtils adds to the same map.
     */
    public final void reportPersonalHomepageEnter(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 129883).isSupported) {
            EventBuilder builder = EventBuilder.newBuilder();
            builder.put("enter_method", str);
            Map<String, String> map = builder.params;
            TeenModeUtils.INSTANCE.putTeenModeParam(map);
            EventReporter.reportEvent("enter_personal_homepage", map);
        }
    }

    /**
     * Sends the named event with enter_from from getEnterFrom and enter_method "click". Callers
     * run it before the switch, so enter_from names the page being left.
     */
    public final void reportEnterEvent(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 129889).isSupported) {
            String enterFrom = getEnterFrom();
            if (!PatchProxy.proxy(new Object[]{str, enterFrom}, null, OpenSourceReporter.changeQuickRedirect, true, 142497).isSupported) {
                JSONObject object = new JSONObject();
                try {
                    object.put("enter_from", enterFrom);
                    object.put("enter_method", "click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventReporter.onEvent(str, object);
            }
        }
    }

    /**
     * On the feed fragments the source comes from HomepageEnterEvents; on every other page, or
     * with no fragment yet, it is HomepageTracker.currentPage.
     */
    public final String getEnterFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129859);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = this.currentFragment;
        return (fragment instanceof CarPlayFragment) || (fragment instanceof HomeFeedFragment)
                ? HomepageEnterEvents.INSTANCE.getEnterFrom() : HomepageTracker.currentPage;
    }

    /**
     * Acts only when the badge is visible. It sets the badge to GONE and writes
     * discovery_need_show_hint false to preferences, so repeated calls write nothing.
     */
    public final void hideDiscoveryBadge() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129862).isSupported) {
            DuxBadgeView duxBadgeView = this.discoveryBadge;
            if (duxBadgeView != null && duxBadgeView.getVisibility() == 0) {
                this.discoveryBadge.setVisibility(8);
                DiscoverTabs discoverTabs = DiscoverTabs.INSTANCE;
                if (!PatchProxy.proxy(new Object[0], discoverTabs, DiscoverTabs.changeQuickRedirect, false, 132638).isSupported) {
                    new PrefsHelper(GlobalContext.getContext()).putBoolean("discovery_need_show_hint", false);
                }
            }
        }
    }

    /**
     * Same as hideDiscoveryBadge for the live badge, writing live_need_show_hint false.
     */
    public final void hideLiveBadge() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129875).isSupported) {
            DuxBadgeView duxBadgeView = this.liveBadge;
            if (duxBadgeView != null && duxBadgeView.getVisibility() == 0) {
                this.liveBadge.setVisibility(8);
                CalraVexHelper calraVexHelper = CalraVexHelper.INSTANCE;
                if (!PatchProxy.proxy(new Object[0], calraVexHelper, CalraVexHelper.changeQuickRedirect, false, 33636).isSupported) {
                    new PrefsHelper(GlobalContext.getContext()).putBoolean("live_need_show_hint", false);
                }
            }
        }
    }

    /**
     * Makes the root visible and animates its alpha from the current value to 1, so a half-faded
     * menu resumes from where it is. Before onCreateView, rootView is null and nothing happens.
     */
    public void showMenuView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129892).isSupported) {
            android.view.View view = this.rootView;
            if (view != null) {
                view.setVisibility(0);
                android.view.View view2 = this.rootView;
                ViewAnimator.animateAlpha(view2, view2.getAlpha(), 1.0f);
            }
        }
    }

    /**
     * Registered in onViewCreated. Updates with no thumbnail are ignored, and the image is
     * reloaded only when the URI differs from avatarUrl or none is stored. An update carrying the
     * same URI therefore loads nothing.
     */
    public final UserManager.UserInfoListener avatarListener = user -> {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 129869).isSupported && user.getAvatarThumb() != null) {
            UrlModel urlModel = avatarUrl;
            if (urlModel == null || !urlModel.getUri().equals(user.getAvatarThumb().getUri())) {
                avatarUrl = user.getAvatarThumb();
                updateAvatar(user.getAvatarThumb());
            }
        }
    };

    /**
     * In teen mode the panda drawable is loaded at the bound size; otherwise the default car-play
     * avatar is loaded. Nothing is loaded when avatarView is null, as in lite mode.
     */
    public void updateDefaultAvatar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129860).isSupported && this.avatarView != null) {
            if (TeenMode.isTeenMode()) {
                ImageLoader.loadResIdWithSize(this.avatarView, R.drawable.panda_avatar, this.size, this.size);
            } else {
                ImageLoader.loadResId(this.avatarView, R.drawable.icon_carplay_default_avatar);
            }
        }
    }

    /**
     * Loads the given avatar model at size by size; it returns without effect while avatarView is
     * null.
     */
    public void updateAvatar(UrlModel urlModel) {
        if (!PatchProxy.proxy(new Object[]{urlModel}, this, changeQuickRedirect, false, 129866).isSupported && this.avatarView != null) {
            ImageLoader.loadModelWithSize(this.avatarView, urlModel, this.size, this.size);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangedEvent userInfoChangedEvent) {
        if (!PatchProxy.proxy(new Object[]{userInfoChangedEvent}, this, changeQuickRedirect, false, 129873).isSupported && isViewValid() && userInfoChangedEvent != null) {
            updateDefaultAvatar();
        }
    }
}
