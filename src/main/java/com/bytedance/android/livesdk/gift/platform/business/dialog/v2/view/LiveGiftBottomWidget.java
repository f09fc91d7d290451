/*
 * Draws the gift panel's bottom bar: a horizontal row of page tabs and a diamond balance that
 * doubles as the recharge entry. onInit looks up the views and converts the dp spacing; onBind
 * builds the tab adapter, subscribes to panel state from three gift view models and to wallet
 * updates, and installs the scroll handling. Sync states rebuild the tabs and may raise a
 * prop-expiry toast or a red dot on the prop tab (page type 5); tab-selected states rebuild the
 * tabs; selection states refresh the balance. The adapter reads the shared tabs list that
 * refreshTabs rebuilds, and a tab click posts a change event instead of switching tabs itself.
 * onReleaseData undoes the registrations made in onBind.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.GiftTabTextView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.config.DiamondCost;
import app.gift.config.GiftConfigKey;
import app.live.gift.panel.BottomWidgetConsumer;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.effect.AssetsReporter;
import app.gift.effect.popup.PropListManager;
import app.gift.message3.GiftModeConfig;
import app.gift.message3.GiftReporter;
import app.gift.message3.RoomUtils;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.common.image.ImageLoader;
import app.accessibility.widget.AccessibilityUtils;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.common.util.ToastUtils;
import app.common.util.ScreenUtils2;
import app.common.util.NumberFormatter;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.ui.toast2.Toaster;
import app.live.gift.sort.GiftSortStrategy;
import app.prefs.LiveSettingKeys2;
import app.monitor.ErrorReporter;
import app.hook.ViewHolderCrashHook;
import kotlin.Pair;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiveGiftBottomWidget extends LiveRecyclableWidget implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class along with a per-method number; when
     * that call reports isSupported, the method body is skipped, and for methods that return a
     * value, the proxy's result is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 钻石的数量
     */
    public TextView rechargeView;
    /**
     * 钻石的图标
     */
    public HSImageView coinIcon;
    /**
     * 充值的icon
     */
    public View rechargeArrow;
    /**
     * 充值的layout
     */
    public View chargeLayout;
    public View bottomBg;
    public RoomGiftViewModel host;
    /**
     * tab的列表
     */
    public RecyclerView tabList;
    /**
     * tab列表的adapter
     */
    public TabAdapter tabAdapter;

    /**
     * Page type of the tab treated as current by the last refreshTabs; the red-dot branch in that
     * loop reads it.
     */
    public int pageType;
    /**
     * Pixel sizes converted once in onInit and used by the adapter to space tabs: 12dp, 16dp,
     * 18dp, 25dp, and lastMargin at twice lastPadding (50dp).
     */
    public int edgeMargin;
    public int tabMargin;

    public int endMargin;
    public int lastPadding;
    public int lastMargin;

    /**
     * Backing list for TabAdapter; refreshTabs clears and refills it in place, so the adapter must
     * be notified after every rebuild.
     */
    public final List<TabItem> tabs;
    /**
     * Holds the wallet subscription made in onBind; cleared in onReleaseData.
     */
    public CompositeDisposable disposables;
    /**
     * Reset to false by every updateDiamonds call; onClick opens the recharge dialog only while it
     * is false.
     */
    public boolean clickable;
    public TextView incomeLabel;
    public TextView incomeNumView;
    public Runnable pendingTask;
    /**
     * Edge views shown beside the tab row in portrait while more tabs lie off screen on that side;
     * hidden in landscape.
     */
    public View startBoard;
    public View endBoard;
    /**
     * Marks that the prop tab should carry a red dot; set from a setting in onBind or by the
     * reminder logic, and cleared once the prop page itself is current.
     */
    public boolean hasRedDot;

    public LiveGiftBottomWidget(RoomGiftViewModel host) {
        this.tabs = new ArrayList<>();
        this.disposables = new CompositeDisposable();
        this.host = host;
    }

    @Override
    public void onInit(Object[] arguments) {
        // Only looks up views and converts sizes; the adapter and listeners are set up later in
        // onBind, which relies on these references.
        if (!PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 62927).isSupported) {
            this.tabList = (RecyclerView)this.findViewById(R.id.tab_list);
            this.rechargeView = (TextView)this.findViewById(R.id.recharge_view);
            this.coinIcon = (HSImageView)this.findViewById(R.id.coin_icon);
            this.chargeLayout = this.findViewById(R.id.charge_layout);
            this.startBoard = this.findViewById(R.id.start_board);
            this.endBoard = this.findViewById(R.id.end_board);
            this.rechargeArrow = this.findViewById(R.id.recharge_arrow);
            this.bottomBg = this.findViewById(R.id.bottom_bg_view);
            this.incomeLabel = (TextView)this.findViewById(R.id.income_to_coins_label);
            this.incomeNumView = (TextView)this.findViewById(R.id.income_to_coins_num_tv);
            this.edgeMargin = (int)UIUtils.dip2Px(this.context, 12.0F);
            this.tabMargin = (int)UIUtils.dip2Px(this.context, 16.0F);
            this.endMargin = (int)UIUtils.dip2Px(this.context, 18.0F);
            this.lastPadding = (int)UIUtils.dip2Px(this.context, 25.0F);
            // Example: on a 3x density screen lastPadding is 75px, so lastMargin is 150px.
            this.lastMargin = this.lastPadding * 2;
        }
    }

    @Override
    public void onBind(Object[] arguments) {
        if (!PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 62928).isSupported) {
            this.tabAdapter = new TabAdapter();
            // Cache up to 16 off-screen tab views.
            this.tabList.setItemViewCacheSize(16);
            this.tabList.setAdapter(this.tabAdapter);
            // Orientation 0 is horizontal, giving a single row of tabs scrolled sideways.
            LinearLayoutManager l = new LinearLayoutManager(this.context, 0, false);
            this.tabList.setLayoutManager(l);
            // An empty listener still makes the root view clickable, so taps on the bar are
            // consumed and do not fall through to views behind it.
            this.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Read from the shared data center with true as the default, so the bottom background
            // stays unless the room is known to be landscape.
            Boolean isPortrait = dataCenter.get("data_is_portrait", true);
            if (!isPortrait) {
                this.bottomBg.setVisibility(View.GONE);
            }
            // Shows the balance right away, before any wallet or panel event arrives.
            updateDiamonds();
            // Every panel state from these three view models goes to onGiftEvent; the listeners
            // are removed in onReleaseData.
            GiftViewModels.observeGiftState("GiftListViewModel", this, this::onGiftEvent, true);
            GiftViewModels.observeGiftState("GiftTabViewModel", this, this::onGiftEvent);
            GiftViewModels.observeGiftState("GiftDialogViewModel", this, this::onGiftEvent);
            // Wallet changes are delivered on the schedulers from RxTransformers to a consumer
            // built around this widget; errors go to the shared error consumer rather than ending
            // in an unhandled error.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62936).isSupported) {
                this.disposables.add(ServiceLocator.getService(IRechargeService.class).rechargeCenter().observeWallet()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new BottomWidgetConsumer(this), RxTransformers.errorConsumer));
            }
            // The click on the balance area is handled in onClick, which checks the view id.
            this.chargeLayout.setOnClickListener(this);
            // In landscape the edge boards are hidden once here; onScrolled only toggles them in
            // portrait.
            if (!isPortrait()) {
                UIUtils.setViewVisibility(this.startBoard, View.GONE);
                UIUtils.setViewVisibility(this.endBoard, View.GONE);
            }
            // A fresh listener is added on each bind; onReleaseData clears all scroll listeners so
            // they do not pile up across rebinds.
            this.tabList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // 40dp in pixels, applied as the fading edge length while the row is being
                // scrolled.
                final int fadingEdgeLength = ScreenUtils2.dpToPxInt(40.0F);

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (!PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 62908).isSupported) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only landscape gets the fading edge; state 0 is the idle state, where
                        // the edge stays enabled at its current length, while any other state also
                        // sets the 40dp length first.
                        if (!isPortrait()) {
                            if (newState == 0) {
                                if (!isPortrait()) {
                                    tabList.setHorizontalFadingEdgeEnabled(true);
                                }
                            } else if (!isPortrait()) {
                                tabList.setFadingEdgeLength(this.fadingEdgeLength);
                                tabList.setHorizontalFadingEdgeEnabled(true);
                            }
                        }

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // When the patch proxy handles the call, the board updates below are skipped.
                    if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 62909).isSupported) {
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                    // Boards track whether the row is scrolled to its ends: a board is hidden when
                    // the first or last tab is fully visible.
                    if (isPortrait() && tabList.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) tabList.getLayoutManager();
                        // These return RecyclerView.NO_POSITION (-1) when no item is fully
                        // visible, which never equals 0 or the last index, so both boards then
                        // show.
                        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        startBoard.setVisibility(firstPosition == 0 ? View.GONE : View.VISIBLE);
                        // Example: with 6 tabs, the end board hides only when position 5 is fully
                        // visible.
                        endBoard.setVisibility(lastPosition == tabs.size() - 1 ? View.GONE : View.VISIBLE);
                    }
                }
            });

            // Presets the red-dot flag from a stored setting so the first refreshTabs can mark the
            // prop tab.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62933).isSupported) {
                if (LiveSettingKeys2.SHOW_GIFT_DIALOG_PROP_RED_DOT.get()) {
                    this.hasRedDot = true;
                }
            }

            // Interactive rooms hide the bottom background whatever the orientation.
            if (RoomUtils.isInteractive(this.dataCenter)) {
                this.bottomBg.setVisibility(View.GONE);
            }
            this.initIncomeToCoinsText();
        }
    }

    @Override
    public void onReleaseData() {
        // Must mirror onBind: observers, the wallet subscription and scroll listeners registered
        // there are all released here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62929).isSupported) {
            GiftViewModels.removeGiftObservers(this);
            // A queued task is run, not dropped, before the widget lets go of its data.
            if (this.pendingTask != null) {
                this.pendingTask.run();
            }
            // clear disposes the current subscriptions but keeps the container usable, so the next
            // onBind can add to it again.
            this.disposables.clear();
            this.tabList.clearOnScrollListeners();
        }
    }

    /**
     * Pairs the arrow's visibility with the balance text's right margin: when the eligibility
     * check passes the arrow is hidden and the text sits 8dp from the edge, otherwise the arrow
     * shows and the margin is 20dp.
     */
    public final void updateRechargeArrow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62934).isSupported) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.rechargeView.getLayoutParams();
            if (RoomUtils.isEligible(2, this.host.isPendingGift, null)) {
                this.rechargeArrow.setVisibility(View.GONE);
                layoutParams.rightMargin = ScreenUtils2.dpToPxInt(8.0F);
            } else {
                this.rechargeArrow.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = ScreenUtils2.dpToPxInt(20.0F);
            }

            // Setting the params back is what makes the changed margin take effect in layout.
            this.rechargeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 礼物面板状态对应的事件处理
     *
     * @param it    面板状态
     */
    public final void onGiftEvent(GiftPanelState.PanelState it) {
        // Several state kinds can be handled in one call: the sync, tab-selected and selection
        // checks are separate ifs, not an else chain.
        if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 62924).isSupported) {
            if (it == null) {
                return;
            }
            boolean showDot = false;
            // Only the finish and list sync states rebuild the tabs and run the prop-reminder
            // logic; the tabs are rebuilt first so the red-dot marks below land on the fresh
            // TabItem objects.
            if (it instanceof GiftPanelState.SyncState.OnSyncFinishState || it instanceof GiftPanelState.SyncState.OnSyncListState) {
                this.refreshTabs();
                GiftPanelState.SyncState syncState = (GiftPanelState.SyncState) it;

                boolean hasPropRemind = false;
                // Unless patched, a prop reminder is wanted only for a finish state whose list
                // data has non-null prop panels; a list-sync state never asks for one.
                PatchProxyResult remindResult = PatchProxy.proxy(new Object[0], syncState, GiftPanelState.SyncState.changeQuickRedirect, false, 63957);
                if (remindResult.isSupported) {
                    hasPropRemind = (Boolean) remindResult.result;
                } else if (syncState instanceof GiftPanelState.SyncState.OnSyncFinishState && ((GiftPanelState.SyncState.OnSyncFinishState) syncState).getListData() != null && ((GiftPanelState.SyncState.OnSyncFinishState) syncState).getListData().getPropPanels() != null) {
                    hasPropRemind = true;
                }

                // propTipShown makes the whole reminder block run at most once per widget
                // instance, however many sync states arrive.
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) (hasPropRemind ? 1 : 0))}, this, changeQuickRedirect, false, 62926).isSupported && hasPropRemind && !this.propTipShown) {
                    this.propTipShown = true;
                    // The remote setting picks the reminder style: 0 runs the daily expiry check
                    // with a plain toast, 1 and 4 ask PropListManager separately whether to toast
                    // and whether to show a red dot, and any other value shows neither toast nor
                    // forced dot.
                    int remindConfig = LiveSettingKeys.LIVE_GIFTPANEL_PROPERTY_EXPIRE_REMIND_II.getValue();
                    boolean showToast = false;
                    boolean redDotMarked = false;
                    // With value 1 or 4 the toast and the red dot are independent: either, both or
                    // neither may show, and redDotMarked records whether the dot was set so the
                    // fallback check below is skipped.
                    if (remindConfig == 0) {
                        PropListManager mgr = PropListManager.getInstance();
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], mgr, PropListManager.changeQuickRedirect, false, 66127);
                        if (proxyResult.isSupported) {
                            showToast = (Boolean) proxyResult.result;
                        } else {
                            // The day numbers are whole days since the epoch in UTC, found by
                            // dividing milliseconds by 86,400,000.
                            Calendar calendar = Calendar.getInstance();
                            long day = calendar.getTimeInMillis() / 86400000L;
                            calendar.setTimeInMillis(LiveSettingKeys2.PROP_EXPIRE_TIP_TIME.get());
                            long lastDay = calendar.getTimeInMillis() / 86400000L;
                            // Rate limit: the scan runs only when the stored tip time falls on an
                            // earlier day, so the toast shows at most once per UTC day.
                            if (day - lastDay >= 1L) {
                                Iterator iter = mgr.props.iterator();
                                while (iter.hasNext()) {
                                    Prop prop = (Prop) iter.next();
                                    long expireTimeDiff = prop.nextExpire;
                                    long systemTimeDiff = System.currentTimeMillis() / 1000L;
                                    // nextExpire is compared in seconds with the current time plus
                                    // the prop's own time offset; a non-positive value means no
                                    // expiry. Example: nextExpire 1,000,000 and adjusted now
                                    // 950,000 leave 50,000 seconds, under the 86,400 in a day, so
                                    // the toast is due.
                                    if (expireTimeDiff > 0L
                                            && expireTimeDiff - (systemTimeDiff + prop.getNowTimeDiff()) < 86400L) {
                                        // Recording the time before showing starts the one-day
                                        // cooldown; the loop stops at the first prop close to
                                        // expiry.
                                        LiveSettingKeys2.PROP_EXPIRE_TIP_TIME
                                                .set(System.currentTimeMillis());
                                        showToast = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (showToast) {
                            ToastUtils.showResToast(R.string.garvinia_live_prop_expire_toast);
                        }
                    } else if (remindConfig == 1 || remindConfig == 4) {
                        // toast
                        if (PropListManager.getInstance().needsReminder(PropListManager.ReminderType.TOAST)) {
                            Toaster.INSTANCE.showStringResource(this.context, R.string.garvinia_live_prop_expire_toast_new, Toast.LENGTH_SHORT, false);
                            EventTracker.getInstance().sendLog("livesdk_property_overdue_remind_toast_show", null, Room.class, EventParams.class);
                        }
                        // reddot
                        if (PropListManager.getInstance().needsReminder(PropListManager.ReminderType.RED_DOT)) {
                            // Only the first tab with page type 5, the prop page, is marked;
                            // hasRedDot also carries the mark into the next refreshTabs rebuild.
                            for (TabItem tabItem : tabs) {
                                // 5 为道具页
                                if (tabItem.pageType == 5) {
                                    tabItem.showRedDot = true;
                                    hasRedDot = true;
                                    redDotMarked = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Runs for every config value unless the 1/4 branch already set the dot.
                    if (!redDotMarked) {
                        // check show red dot
                        PropListManager mgr = PropListManager.getInstance();
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], mgr, PropListManager.changeQuickRedirect, false, 66126);
                        if (proxyResult.isSupported) {
                            showDot = (Boolean) proxyResult.result;
                        } else {
                            // IDs of props whose red point was already shown; a prop asking for a
                            // dot counts only if its id is not in this set.
                            Set<Long> propsShowedIds = LiveSettingKeys2.PROP_PANEL_SHOWED_RED_POINT.get();
                            Iterator iter = mgr.props.iterator();
                            while (iter.hasNext()) {
                                Prop prop = (Prop) iter.next();
                                if (prop.reddotTip && !propsShowedIds.contains(prop.id)) {
                                    showDot = true;
                                    break;
                                }
                            }
                            // With no qualifying prop, the stored show-red-dot setting decides.
                            if (!showDot) {
                                showDot = LiveSettingKeys2.SHOW_GIFT_DIALOG_PROP_RED_DOT.get();
                            }
                        }
                        if (showDot) {
                            for (TabItem tabItem : tabs) {
                                if (tabItem.pageType == 5) {
                                    tabItem.showRedDot = true;
                                    hasRedDot = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // A tab selection rebuilds the list so the current flag moves to the newly chosen tab.
            if (it instanceof GiftPanelState.TabState.TabSelectedState) {
                this.refreshTabs();
            }

            // Any selection change may alter what the balance area shows, so it is redrawn.
            if (it instanceof GiftPanelState.SelectionState) {
                updateDiamonds();
            }
        }
    }

    /**
     * Rebuilds the tab list from the current gift pages, shows a one-time tip about sending props
     * to linked users, then redraws the tabs and the balance.
     */
    public final void refreshTabs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62920).isSupported) {
            List<GiftPage> giftPages = GiftHelperKt.getGiftPages();
            GiftPage currentPage = GiftHelperKt.getCurrentGiftPage();

            // A stored flag keeps the tip to a single showing per setting store.
            boolean tipsShown = LiveSettingKeys2.SHOW_SEND_PROPS_TO_LINKER_TIPS.get();
            if (!tipsShown
                    && (LiveConfigSettingKeys.SEND_PROP_TO_LINKER_CONFIG.getValue().getSupportSendToAnchor()
                    || LiveConfigSettingKeys.SEND_PROP_TO_LINKER_CONFIG.getValue().getSupportSendToGuest())) {
                RoomGiftViewModel viewModel = this.host;
                // The tip needs a host whose gift feature is off, the prop page (type 5) current,
                // and at least one gift on it.
                if (viewModel != null
                        && !viewModel.isGiftFeatureEnabled()
                        && currentPage != null
                        && currentPage.pageType == 5
                        && GiftHelperKt.getCurrentPageGifts().size() > 0) {
                    ToastUtils.showResToast(R.string.garvinia_live_send_props_to_linker_tips);
                    LiveSettingKeys2.SHOW_SEND_PROPS_TO_LINKER_TIPS.set(true);
                }
            }

            // Unless patched, the tab list is rebuilt here; the adapter notify and balance refresh
            // below run either way.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{giftPages, currentPage}, this, changeQuickRedirect, false, 62923);
            if (!proxyResult.isSupported) {
                this.tabs.clear();
                // With no pages a single default gift tab (type 0) is shown as current, so the row
                // is never empty.
                if (Lists.isEmpty(giftPages)) {
                    TabItem tab = new TabItem();
                    tab.pageType = 0;
                    tab.current = true;
                    tab.name = this.context.getString(R.string.garvinia_live_gift);
                    this.tabs.add(tab);
                } else {
                    // Falls back to the first page when none is current; that page decides which
                    // tab is current and the stored pageType.
                    GiftPage page = currentPage == null ? giftPages.get(0) : currentPage;
                    this.pageType = page.pageType;

                    for (GiftPage pages : giftPages) {
                        if (pages != null && pages.display) {
                            TabItem tab = new TabItem();
                            tab.name = pages.pageName;
                            // Hidden pages and null entries get no tab; the page whose type
                            // matches the chosen page is flagged current.
                            tab.current = pages.pageType == page.pageType;
                            tab.pageType = pages.pageType;
                            // While the prop page is current, opening it counts as seeing the red
                            // dot: all dots are marked shown and the flag cleared, so later tabs
                            // in this loop and later rebuilds get no dot until something sets it
                            // again.
                            if (hasRedDot) {
                                if (pageType == 5) {
                                    PropListManager.getInstance().setAllShowedReddot();
                                    hasRedDot = false;
                                } else if (tab.pageType == 5) {
                                    tab.showRedDot = true;
                                }
                            }
                            this.tabs.add(tab);
                        }
                    }
                }
            }

            // The whole list may have changed, so a full refresh is used instead of item-level
            // notifications.
            this.tabAdapter.notifyDataSetChanged();
            this.updateDiamonds();
        }
    }

    /**
     * Chooses between two looks for the balance area: the formatted diamond count with a coin
     * icon, or a plain recharge label without the icon.
     */
    public final void updateDiamonds() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62931).isSupported) {
            long lastDiamonds = ServiceLocator.getService(IRechargeService.class).rechargeCenter().getAvailableDiamonds();
            Log.d("test_diamonds_num", "diamonds: " + lastDiamonds);
            boolean isLogin = ServiceLocator.getService(IUserService.class).user().isLogin();
            // Reset on every refresh, so the balance area always reacts to taps afterwards.
            this.clickable = false;
            // The balance is hidden only when the setting asks for it and the room is not
            // interactive; interactive rooms always show it.
            boolean hiddenBalance = LiveSettingKeys.LIVE_GIFT_PURCHASE_ENTRANCE_BALANCE_HIDDEN.getValue() && !RoomUtils.isInteractive(this.dataCenter);
            // The count shows only for a logged-in user with more than 0 diamonds and the balance
            // not hidden; zero, a logged-out user or a hidden balance fall to the recharge label.
            if (lastDiamonds > 0L && isLogin && !hiddenBalance) {
                this.rechargeView.setText(NumberFormatter.formatCount(lastDiamonds));
                this.rechargeView.setTextColor(this.context.getResources().getColor(R.color.garvinia_gift_bottom_diamond_color));
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 16dp-scaled; the label
                // branch uses 14.
                this.rechargeView.setTextSize(1, 16.0F);
                this.coinIcon.setVisibility(View.VISIBLE);
                this.updateRechargeArrow();
                // The coin icon comes from a gift-repository config, or its default when none is
                // stored.
                DiamondCost diamondCost = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault());
                // Unit type 2 loads the icon from the config's image model; any other type uses
                // its resource id, and keeps the current icon when that id is 0.
                if (diamondCost.getUnitType() != 2) {
                    if (diamondCost.getIconRes() != 0) {
                        this.coinIcon.setImageResource(diamondCost.getIconRes());
                    }
                } else {
                    ImageLoader.showModelHS(this.coinIcon, diamondCost.getIcon());
                }
            } else {
                this.rechargeView.setText(R.string.garvinia_title_charge);
                // The label colour is a configurable color resource id, defaulting to the bar's
                // recharge colour.
                int color = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_BOTTOM_RECHARGE_COLOR, R.color.garvinia_gift_bottom_recharge_color);
                this.rechargeView.setTextColor(this.context.getResources().getColor(color));
                this.rechargeView.setTextSize(1, 14.0F);
                this.coinIcon.setVisibility(View.GONE);
                this.updateRechargeArrow();
            }
        }
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62925);
        // Picks the layout by panel orientation: the top variant when the gift panel is landscape,
        // otherwise the bottom one.
        return proxyResult.isSupported ? (Integer) proxyResult.result : (GiftModeConfig.isGiftPanelLandscape()) ? R.layout.garvinia_base_gift_bottom_widget_top : R.layout.garvinia_base_gift_bottom_widget_bottom;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 62922).isSupported) {
            // Only taps on the charge layout act, and only while clickable is false: they post an
            // event asking the panel to open the recharge dialog and report the click.
            if (v.getId() == R.id.charge_layout && !this.clickable) {
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.OpenRechargeDialogEvent(null, true));
                GiftReporter.setDoucoinClick(this.dataCenter);
            }
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62930).isSupported) {
            super.onResume();
            // Asks the recharge service to sync on each resume so a balance changed elsewhere
            // reaches the wallet observer set up in onBind.
            ServiceLocator.getService(IRechargeService.class).rechargeCenter().sync();
        }
    }

    private void initIncomeToCoinsText() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62935).isSupported) {
            if (this.incomeLabel != null && this.incomeNumView != null) {
                boolean isPendingGift = this.host.isPendingGift;
            }
        }
    }

    public boolean propTipShown;

    /**
     * Reads the outer tabs list directly, so its item count and bindings follow each refreshTabs
     * rebuild.
     */
    public class TabAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        TabAdapter() {
        }

        /**
         * Three view types decide spacing in onCreateViewHolder: 0 for the first tab, 2 for the
         * last, 1 for those between.
         */
        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 62912);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            } else if (position == 0) {
                return 0;
            } else {
                return position == getItemCount() - 1 ? 2 : 1;
            }
        }

        /**
         * Sets both the right and end margins to the first size, or to the second when the
         * eligibility check passes. Example: a middle tab gets endMargin (18dp) normally and
         * tabMargin (16dp) when eligible.
         */
        public final void applyMargin(ViewGroup.MarginLayoutParams marginParams, int margin, int margin1) {
            if (!PatchProxy.proxy(new Object[]{marginParams, margin, margin1}, this, changeQuickRedirect, false, 62916).isSupported) {
                if (RoomUtils.isEligible(2, LiveGiftBottomWidget.this.host.isPendingGift, null)) {
                    margin = margin1;
                }
                marginParams.rightMargin = margin;
                marginParams.setMarginEnd(margin);
            }
        }

        /**
         * The outer proxy call passes ViewHolderCrashHook's redirect field with this adapter; when
         * it reports isSupported, its result is returned and nothing below runs, the diagnostics
         * included.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, ViewHolderCrashHook.changeQuickRedirect, false, 135350);
            RecyclerView.ViewHolder holder;
            if (hookResult.isSupported) {
                holder = (RecyclerView.ViewHolder) hookResult.result;
            } else {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 62914);
                if (proxy.isSupported) {
                    holder = (TabViewHolder) proxy.result;
                } else {
                    // Inflated with a null parent, so the returned itemView starts detached; the
                    // check below reports any holder whose view already has a parent.
                    View itemView = LayoutInflater.from(LiveGiftBottomWidget.this.context).inflate(R.layout.garvinia_gift_bottom_view_holder, null);
                    View view = itemView.findViewById(R.id.gift_tab_text);
                    ViewGroup.LayoutParams layParms = view.getLayoutParams();
                    // Margins are adjusted only when the tab text sits in a ConstraintLayout;
                    // other params are left as inflated.
                    if (layParms instanceof ConstraintLayout.LayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        // The first tab also gets a start margin, 16dp or 12dp when eligible, so
                        // the row does not touch the screen edge.
                        if (viewType == 0) {
                            // 第一个tab额外设置起始边距
                            int startMargin = tabMargin;
                            if (!PatchProxy.proxy(new Object[]{params, tabMargin, edgeMargin}, this, changeQuickRedirect, false, 62911).isSupported) {
                                if (RoomUtils.isEligible(2, LiveGiftBottomWidget.this.host.isPendingGift, null)) {
                                    startMargin = edgeMargin;
                                }
                                params.leftMargin = startMargin;
                                params.setMarginStart(startMargin);
                            }
                            applyMargin(params, endMargin, tabMargin);
                        } else if (viewType == 1) {
                            applyMargin(params, endMargin, tabMargin);
                        } else if (viewType == 2) {
                            // The last tab gets the wide trailing gap, 50dp or 25dp when eligible,
                            // so it can scroll clear of the end board.
                            applyMargin(params, lastMargin, lastPadding);
                        }
                        view.setLayoutParams(params);
                    }
                    holder = new TabViewHolder(itemView);
                }
                // The parent check only logs and reports, and any exception in it is caught, so a
                // failure there never stops the holder from being returned.
                try {
                    if (holder.itemView.getParent() != null) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("onCreateViewHolder ")
                                .append("getParent() != null crash hook,")
                                .append(" holder ").append(holder.getClass().getName())
                                .append(" parent ").append(parent.getClass().getName())
                                .append(" viewType ").append(viewType);
                        String content = stringBuffer.toString();
                        Logger.w("findViewHolderCrash", content);
                        ErrorReporter.report(content);
                    } else {
                        Logger.w("findViewHolderCrash", "itemView parent is null");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 62915).isSupported) {
                // Reads the same list whose size getItemCount reports; a null entry is skipped and
                // leaves the holder's old content.
                final TabItem tab = tabs.get(position);
                TabViewHolder viewHolder = (TabViewHolder) holder;
                if (!PatchProxy.proxy(new Object[]{tab}, viewHolder, TabViewHolder.changeQuickRedirect, false, 62917).isSupported) {
                    if (tab != null) {
                        // Setters on a reused holder overwrite every visible property, so a
                        // recycled view never keeps another tab's state.
                        viewHolder.tabText.setGravity(Gravity.TOP);
                        viewHolder.tabText.setText(tab.name);
                        GiftConfigKey key = GiftConfigKey.KEY_GIFT_TAB_TEXT_COLOR;
                        // The configured pair holds the selected colour first and the normal
                        // colour second.
                        Pair<Integer, Integer> value = GiftViewModels.getGiftRepository().getValueOrDefault(key,
                                new Pair<>(R.color.garvinia_gift_bottom_tab_selected_color,
                                        R.color.garvinia_gift_bottom_tab_normal_color));
                        viewHolder.tabText.setTextColor(context.getResources().getColor(
                                (tab.current ? value.getFirst() : value.getSecond())));
                        viewHolder.tabText.setHasRedDot(tab.showRedDot);
                        viewHolder.tabText.setTextSize(14.0F);
                        viewHolder.tabText.setIsNeedSort(GiftSortStrategy.isSortable(tab.pageType));
                        // Only the current tab gets a status value from the gift helper; other
                        // tabs get 0.
                        viewHolder.tabText.setStatus(tab.current ? GiftHelperKt.getTabGiftValue(tab.pageType) : 0);
                        // The click captures this binding's tab, so a rebind replaces the listener
                        // with one for the new tab.
                        holder.itemView.setOnClickListener((View.OnClickListener) (view) -> {
                            viewHolder.onTabClick(tab, view);
                        });
                        // A red-dot display is reported each time such a tab is bound, so rebinds
                        // report again.
                        if (tab.showRedDot) {
                            AssetsReporter.monitorRedDotShown(tab.pageType);
                        }
                        // Exposes the tab to accessibility services as a selectable button
                        // carrying the tab name and selected state.
                        AccessibilityUtils.setSelectableButtonAccessibility(holder.itemView, tab.name, tab.current, true);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62913);
            return proxy.isSupported ? (Integer) proxy.result : tabs.size();
        }
    }

    /**
     * adapter需要的VH, gift的itemView
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Custom tab text view that also draws the red dot, sort marker and status.
         */
        public GiftTabTextView tabText;

        TabViewHolder(View itemView) {
            super(itemView);
            this.tabText = itemView.findViewById(R.id.gift_tab_text);
        }

        /**
         * Posts a tab change for the clicked page type, then logs it with the previous tab index,
         * the current user's id (0 with no user) and the host's room; the tabs redraw later when
         * the TabSelectedState comes back through onGiftEvent.
         */
        public void onTabClick(TabItem tab, View v) {
            if (!PatchProxy.proxy(new Object[]{tab, v}, this, changeQuickRedirect, false, 62918).isSupported) {
                int postGiftPageType = tab.pageType;
                int preGiftPageType = GiftHelperKt.getCurrentTabIndex();
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.ChangeTabEvent(postGiftPageType, false, false, true, true));
                GiftReporter.logTabClick(postGiftPageType, preGiftPageType, "click", dataCenter,
                        LiveGiftBottomWidget.this.host.getCurrentUser() != null ? LiveGiftBottomWidget.this.host.getCurrentUser().getId() : 0L,
                        LiveGiftBottomWidget.this.host.room);
            }
        }
    }

    /**
     * One row entry built by refreshTabs: display name, page type, whether it is the current tab,
     * and whether it carries a red dot.
     */
    public class TabItem {
        public String name;
        public boolean current;
        public int pageType;
        public boolean showRedDot;

        TabItem() {
        }
    }
}
