/*
 * Decides which single bar the gift panel's top strip shows (default title, honor level, growth
 * task, lynx task, gift bag, fans-club, buff, DIY gift or gift group) and switches between them.
 * onInit finds the containers and creates the sub-widgets. onBind loads them, picks a first bar
 * and subscribes to recharge state, the growth-task flag, the lynx touch flag, gift panel state
 * and the in-room user. Selection paths end in switchToView or crossFadeTo, which hide the
 * previous currentView and show the new one. The flags isGrowthTaskShown and isLynxTaskEnabled,
 * written by the stream callbacks, change what later switches show, and onReleaseData removes the
 * observers and subscriptions.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy.DIYGiftWidget;
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget;
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget;
import com.bytedance.android.livesdk.gift.platform.core.ui.topview.LynxGrowthTouchWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.event3.ViewModelExtensionsKt;
import app.live.dialog.DialogManager;
import app.recharge.contract.PanelHost;
import app.core.ServiceLocator;
import app.common.util.ScreenUtils2;
import app.accessibility.widget.AccessibilityUtils;
import app.ui.util.DisplayUtils;
import app.gift.config.FlagConfig;
import app.gift.config.GiftConfigKey;
import app.gift.item.ItemBase;
import app.gift.grouplive.anchorlist.GiftBagHelper;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.effect.LiveGiftViewModel;
import app.gift.message3.GiftReporter;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.prefs.LiveSettingKeys2;
import app.live.room.LiveRoomViewModel;
import app.live.room.VsPlayerContext;
import app.live.recharge2.FirstChargeInfo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements Observer of KVData so that a change to the in-room user key re-runs the bar
 * selection.
 */
public class LiveGiftTopConfigurationStyleWidget extends LiveRecyclableWidget implements Observer<KVData> {

    /**
     * Robust redirect handle: each method first asks PatchProxy whether a redirected body handles
     * the call, and returns early when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomGiftViewModel viewModel;

    /**
     * The one top-bar view now shown, or null before the first switch. Only switchToView and
     * crossFadeTo write it, and each hides the old value before replacing it.
     */
    public View currentView;
    public View honorLevelContainer;
    public View detailContainer;
    public View cyvaLiaContainer;
    public View buffContainer;
    public View diyGiftContainer;
    public View bagEntranceContainer;
    public View customGiftEntranceContainer;
    public View growthTaskContainer;
    public View lynxTaskContainer;
    public LiveGiftGroupViewNew giftGroupView;
    public LiveTopDefaultView defaultTextView;
    public View closeButtonView;
    public View closeButtonImage;
    public View topDivider;

    public LiveGiftTopDetailWidget detailWidget;
    public LiveGiftBuffWidget buffWidget;
    public DIYGiftWidget diyWidget;
    public LiveCyvaLiaTopBarWidget cyvaLiaWidget;
    public LiveGiftBagTopBarWidget bagTopBarWidget;
    public LiveGrowthTaskWidget growthTaskWidget;
    public LynxGrowthTouchWidget lynxTouchWidget;
    /**
     * Id of the item last bound into the group view, used to skip repeated group selections. Other
     * selection states reset it to 0 so the same gift binds again next time.
     */
    public long lastGiftId;
    /**
     * Set only by crossFadeTo, and ended or cancelled before another switch or on release so two
     * fades never run on the same views.
     */
    public AnimatorSet currentAnimator;
    /**
     * Holds the stream subscriptions made in onBind; onReleaseData clears it.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Mirrors the lynx touch stream. While true, switches cross-fade instead of swapping
     * instantly, and outside tab 2 the lynx task bar ranks first.
     */
    public boolean isLynxTaskEnabled = false;
    /**
     * Read from the top-detail flag and passed as isDetailShow whenever the lynx container is
     * shown.
     */
    public boolean isLynxTaskVisible = false;

    /**
     * While true, any request for the honor level container shows the growth task container
     * instead.
     */
    public boolean isGrowthTaskShown;

    public LiveGiftTopConfigurationStyleWidget(RoomGiftViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Static click handler for the close button; it closes the panel by posting a hide-dialog
     * event rather than touching the dialog directly.
     */
    public static void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 63625).isSupported) {
            return;
        }
        GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.HideDialogEvent());
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[] { objects }, this, changeQuickRedirect, false, 63635).isSupported) {
            return;
        }
        // Views are resolved once here; later methods use these fields without null checks, so the
        // layout must contain every id.
        honorLevelContainer = findViewById(R.id.gift_honor_level_container);
        detailContainer = findViewById(R.id.gitf_top_detail_container);
        cyvaLiaContainer = findViewById(R.id.fans_club_container);
        bagEntranceContainer = findViewById(R.id.gift_bag_entrance_container);
        customGiftEntranceContainer = findViewById(R.id.custom_gift_entrance_container);
        growthTaskContainer = findViewById(R.id.gift_growth_task_container);
        lynxTaskContainer = findViewById(R.id.lynx_task_touch_container);
        giftGroupView = (LiveGiftGroupViewNew) findViewById(R.id.gift_group_container_new);
        buffContainer = findViewById(R.id.gift_buff_container);
        diyGiftContainer = findViewById(R.id.diy_gift_container);
        defaultTextView = (LiveTopDefaultView) findViewById(R.id.default_text);
        closeButtonView = findViewById(R.id.close_btn_view);
        closeButtonImage = findViewById(R.id.close_btn_img);
        topDivider = findViewById(R.id.top_gift_divider);

        // Sub-widgets are only created here; onBind attaches them to their containers.
        detailWidget = new LiveGiftTopDetailWidget();
        buffWidget = new LiveGiftBuffWidget();
        diyWidget = new DIYGiftWidget();
        cyvaLiaWidget = new LiveCyvaLiaTopBarWidget();
        growthTaskWidget = new LiveGrowthTaskWidget();
        lynxTouchWidget = new LynxGrowthTouchWidget();

        // In landscape the close button loses its background and the divider gets its own
        // drawable.
        if (!isPortrait()) {
            closeButtonView.setBackground(null);
            closeButtonView.setBackgroundColor(ScreenUtils2.getColor3(R.color.transparent));
            topDivider.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_gift_panel_divider));
        }
        // Gives the close button a spoken label for accessibility services.
        AccessibilityUtils.setAccessibilityText(closeButtonView, ScreenUtils2.getString(R.string.garvinia_a11y_close));
    }

    @Override
    public void onBind(Object... objects) {
        if (PatchProxy.proxy(new Object[] { objects }, this, changeQuickRedirect, false, 63636).isSupported) {
            return;
        }

        // The room may be null; the group view and default title get the view model before any
        // selection runs.
        Room room = dataCenter.get("data_room", null);
        giftGroupView.bind(viewModel, room);
        defaultTextView.setViewModel(viewModel);

        // Honor level and detail widgets are loaded only when this config key is true; it defaults
        // to false.
        if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, Boolean.FALSE).booleanValue()) {
            // Each guarded block loads one sub-widget, and enableSubWidgetManager is called before
            // every load.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63634).isSupported) {
                enableSubWidgetManager();
                subWidgetManager.load(R.id.gitf_top_detail_container, detailWidget);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63641).isSupported) {
                enableSubWidgetManager();
                subWidgetManager.load(R.id.gift_honor_level_container, new LiveGiftHonorLevelWidget(viewModel));
            }
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63623).isSupported) {
            enableSubWidgetManager();
            subWidgetManager.load(R.id.fans_club_container, cyvaLiaWidget);
        }

        // The bag widget is created only when the gift bag is enabled. selectTopContainer also
        // requires bagTopBarWidget to be non-null, so the bag entrance is never chosen unless it
        // was loaded here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63630).isSupported
                && GiftBagHelper.isGiftBagEnabled(dataCenter)) {
            enableSubWidgetManager();
            bagTopBarWidget = new LiveGiftBagTopBarWidget();
            subWidgetManager.load(R.id.gift_bag_entrance_container, bagTopBarWidget);
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63622).isSupported) {
            enableSubWidgetManager();
            subWidgetManager.load(R.id.gift_buff_container, buffWidget);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63631).isSupported) {
            enableSubWidgetManager();
            subWidgetManager.load(R.id.diy_gift_container, diyWidget);
        }

        // Growth task eligibility, traced: with a room and an active VS context it is blocked.
        // With a room but no VS, it is blocked when the room view model reports isMergeValvoDor or
        // the room is a media room. With a null room it is not blocked. The widget also loads only
        // for non-anchors.
        if (!PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 63620).isSupported) {
            // The growth task is not offered in vs battles, merged vs rooms and media rooms.
            boolean growthTaskBlocked = false;
            if (room != null) {
                if (VsPlayerContext.current() != null && VsPlayerContext.current().isVsActive()) {
                    growthTaskBlocked = true;
                } else {
                    LiveRoomViewModel roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, room.getId());
                    growthTaskBlocked = (roomViewModel != null && roomViewModel.isMergeValvoDor()) || room.isMediaRoom();
                }
            }
            if (!growthTaskBlocked && dataCenter != null && !dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue()) {
                // Seeds isGrowthTaskShown from the setting, so a later honor-level request already
                // redirects to the growth task.
                isGrowthTaskShown = LiveSettingKeys2.LIVE_USER_HAS_GROWTH_TASK.getValue().booleanValue();
                enableSubWidgetManager();
                subWidgetManager.load(R.id.gift_growth_task_container, growthTaskWidget);
            }
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63629).isSupported) {
            enableSubWidgetManager();
            subWidgetManager.load(R.id.lynx_task_touch_container, lynxTouchWidget);
        }

        // First choice: the default title when updateDefaultTitle accepts the login state.
        // Otherwise, when the honor-level key is on, the honor level with its detail area shown.
        // Otherwise no bar is shown yet.
        if (defaultTextView.updateDefaultTitle(ServiceLocator.getService(IUserService.class).user().isLogin())) {
            showView(defaultTextView);
        } else if (GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, Boolean.FALSE).booleanValue()) {
            switchToView(honorLevelContainer, true);
        }

        // The room view model is found by the data center's hash. Each stream is subscribed only
        // if its value is non-null at bind time, so a missing value means no updates for this
        // bind.
        LiveRoomViewModel mViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(dataCenter.hashCode());
        if (mViewModel != null) {
            if (mViewModel.getRechargeContext().getValue() != null) {
                subscriptions.add(((PanelHost) mViewModel.getRechargeContext().getValue()).getObserveState().subscribe(this::onDataUpdate));
            }

            if (mViewModel.getHasGrowthTask().getValue() != null) {
                subscriptions.add(mViewModel.getHasGrowthTask().asObservable().subscribe(this::onGrowthTaskChanged));
            }
        }

        // Lynx touch visibility arrives through onLynxTaskEnabledChanged, again only if a value
        // exists now.
        LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
        if (giftViewModel != null && giftViewModel.getNeedShowLynxTouchView2().getValue() != null) {
            subscriptions.add(giftViewModel.getNeedShowLynxTouchView2().asObservable().subscribe(this::onLynxTaskEnabledChanged));
        }

        // Both panel state sources feed the same handler, so tab and selection changes from either
        // reach onGiftEvent.
        GiftViewModels.observeGiftState("GiftTabViewModel", this, this::onGiftEvent);
        GiftViewModels.observeGiftState("GiftDialogViewModel", this, this::onGiftEvent);
        closeButtonView.setOnClickListener(LiveGiftTopConfigurationStyleWidget::onCloseClick);

        // When this setting equals 2, the close button and its image are hidden and the group view
        // gets a 16 dp right margin instead.
        if (LiveSettingKeys.LIVE_CLOSE_DOODLE.getValue() == 2) {
            closeButtonView.setVisibility(View.GONE);
            closeButtonImage.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftGroupView.getLayoutParams();
            layoutParams.rightMargin = (int) DisplayUtils.dpToPx(context, 16.0F);
            giftGroupView.setLayoutParams(layoutParams);

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63643).isSupported) {
                if (viewModel.isPendingGift) {
                }
            }

        } else {
            closeButtonView.setVisibility(View.VISIBLE);
            closeButtonImage.setVisibility(View.VISIBLE);
        }

        // Watching the in-room user lets onChanged reselect the bar once the user is known or
        // gone.
        if (dataCenter != null) {
            dataCenter.observe("data_user_in_room", this);
        }
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63637).isSupported) {
            return;
        }
        // Stops panel state callbacks before the widget is recycled.
        GiftViewModels.removeGiftObservers(this);

        // Cancelling stops a running fade on views this widget no longer drives. Nulling the field
        // keeps the next crossFadeTo from ending a stale set.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }

        // clear disposes every subscription but leaves the container usable for the next onBind.
        subscriptions.clear();
    }

    /**
     * Runs on each recharge state update. It falls back to the default title, or to the honor
     * level when FlagConfig.setFlagIndex returns true for the room orientation.
     */
    public final void onDataUpdate(FirstChargeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 63633).isSupported) {
            return;
        }

        boolean isLogin = ServiceLocator.getService(IUserService.class).user().isLogin();
        if (defaultTextView.updateDefaultTitle(isLogin)) {
            showView(defaultTextView);
        } else if (GiftViewModels.getGiftRepository().resolve(FlagConfig.class).setFlagIndex(viewModel.getRoomOrientation(), false)) {
            switchToView(honorLevelContainer, true);
        }
    }

    /**
     * Priority chain for the logged-in bars, with default title and honor level as fallbacks.
     * Example: on tab 2, logged in, with the bag enabled and loaded, the bag entrance wins even if
     * lynx is enabled. On another tab the lynx task wins first. When logged out, only the last two
     * branches can apply.
     */
    public final void selectTopContainer(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63628).isSupported) {
            return;
        }

        // On tab 2 the gift bag and fans club bars take precedence over the lynx task.
        if (GiftHelperKt.getCurrentTabIndex() == 2) {
            if (isLogin && GiftBagHelper.isGiftBagEnabled(dataCenter) && bagTopBarWidget != null) {
                showView(bagEntranceContainer);
            } else if (isLogin && canShowCyvaLia(GiftHelperKt.getCurrentTabIndex())) {
                showView(cyvaLiaContainer);
                if (dataCenter != null) {
                    User user = dataCenter.get("data_user_in_room", null);
                    // Reports the fans-club bar as shown with the in-room user's id, or an empty
                    // string when no user is stored.
                    GiftReporter.logCyvaLiaBarShow(user != null ? String.valueOf(user.getId()) : "");
                }
            } else if (isLogin && isLynxTaskEnabled) {
                switchToView(lynxTaskContainer, isLynxTaskVisible);
            } else if (defaultTextView.updateDefaultTitle(isLogin)) {
                showView(defaultTextView);
            } else if (GiftViewModels.getGiftRepository().resolve(FlagConfig.class).setFlagIndex(viewModel.getRoomOrientation(), false)) {
                switchToView(honorLevelContainer, true);
            }
        } else {
            if (isLogin && isLynxTaskEnabled) {
                switchToView(lynxTaskContainer, isLynxTaskVisible);
            } else if (isLogin && GiftBagHelper.isGiftBagEnabled(dataCenter) && bagTopBarWidget != null) {
                showView(bagEntranceContainer);
            } else if (isLogin && canShowCyvaLia(GiftHelperKt.getCurrentTabIndex())) {
                showView(cyvaLiaContainer);
                if (dataCenter != null) {
                    User user = dataCenter.get("data_user_in_room", null);
                    GiftReporter.logCyvaLiaBarShow(user != null ? String.valueOf(user.getId()) : "");
                }
            } else if (defaultTextView.updateDefaultTitle(isLogin)) {
                showView(defaultTextView);
            } else if (GiftViewModels.getGiftRepository().resolve(FlagConfig.class).setFlagIndex(viewModel.getRoomOrientation(), false)) {
                switchToView(honorLevelContainer, true);
            }
        }
    }

    /**
     * Only tab selection and the three listed selection states reselect the bar; group selection
     * is handled separately below.
     */
    public final void onGiftEvent(GiftPanelState.PanelState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 63632).isSupported) {
            return;
        }
        boolean isLogin = ServiceLocator.getService(IUserService.class).user().isLogin();
        if (state instanceof GiftPanelState.TabState.TabSelectedState ||
                state instanceof GiftPanelState.SelectionState.IdleOpenState ||
                state instanceof GiftPanelState.SelectionState.GiftSelectedState ||
                state instanceof GiftPanelState.SelectionState.DialogGiftComboState) {

            boolean isDiyGiftBinding = false;
            if (state instanceof GiftPanelState.SelectionState) {
                // The DIY bar has top priority: bindData reports whether the selected item is a
                // DIY gift it can show.
                isDiyGiftBinding = diyWidget.bindData(((GiftPanelState.SelectionState) state).getPanel());
            }
            if (isDiyGiftBinding) {
                ItemBase item = ((GiftPanelState.SelectionState) state).getPanel();
                if (item != null) {
                    // The panel item is flagged hidden while the DIY bar represents it.
                    item.hidden = true;
                }
                switchToView(diyGiftContainer, false);
            } else {
                if (state instanceof GiftPanelState.SelectionState) {
                    // Next in order is the buff bar, and only if it can bind the item; otherwise
                    // the normal priority chain decides.
                    boolean isBuffAvailable = buffWidget.bindData(((GiftPanelState.SelectionState) state).getPanel());
                    if (isBuffAvailable) {
                        switchToView(buffContainer, false);
                    } else {
                        selectTopContainer(isLogin);
                    }
                } else {
                    selectTopContainer(isLogin);
                }
            }
            // Reset so that returning to group selection binds the group view again even for the
            // same gift.
            lastGiftId = 0L;
        }

        // Group selection uses the new group view only when this key is on; it defaults to true.
        if (state instanceof GiftPanelState.SelectionState.GroupSelectedState &&
                GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_NEW_GROUP, Boolean.TRUE).booleanValue()) {
            ItemBase item = GiftHelperKt.getCurrentGiftItem();
            if (item == null) {
                return;
            }

            // Repeated group events for the same item id are ignored, avoiding a rebind and
            // re-show.
            if (lastGiftId == item.getId()) {
                return;
            }
            lastGiftId = item.getId();

            if (giftGroupView.bindData(item)) {
                // The growth container is hidden explicitly before the group view is shown.
                if (isGrowthTaskShown) {
                    growthTaskContainer.setVisibility(View.GONE);
                }
                showView(giftGroupView);
            }
        }
    }

    /**
     * Fade cases: null or the current view does nothing. With nothing shown yet the view appears
     * at once. If a fade is running, it is ended and the swap is instant. Otherwise the old and
     * new views fade over 150 ms together.
     */
    public final void crossFadeTo(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63626).isSupported) {
            return;
        }
        if (view == null || currentView == view) {
            return;
        }

        if (currentView == null) {
            currentView = view;
            view.setVisibility(View.VISIBLE);
            return;
        }

        // Ending the running set lets its end listeners finish before the views are swapped
        // instantly, so rapid switches never stack animations.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
            currentView.setVisibility(View.GONE);
            currentView = view;
            view.setVisibility(View.VISIBLE);
            return;
        }

        final View previousView = currentView;
        // currentView moves to the target before the animation, so later calls compare against the
        // view being faded in.
        currentView = view;

        // Tells the lynx widget whether its container is becoming the shown bar.
        if (isLynxTaskEnabled) {
            lynxTouchWidget.sendVisibilityChange(view == lynxTaskContainer);
        }

        ObjectAnimator viewOut = ObjectAnimator.ofFloat(previousView, "alpha", 1f, 0f);
        viewOut.setDuration(150);
        viewOut.setInterpolator(new PathInterpolator(0f, 0.34f, 0.46f, 1f));
        viewOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63618).isSupported) {
                    return;
                }
                // Alpha is restored so the hidden view is fully opaque the next time it is made
                // visible.
                previousView.setAlpha(1f);
                previousView.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });

        // The incoming view is made visible at zero alpha before the fade starts, avoiding a
        // one-frame flash at full opacity.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        ObjectAnimator viewIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        viewIn.setDuration(150);
        viewIn.setInterpolator(new PathInterpolator(0f, 0f, 0.58f, 1f));
        viewIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63619).isSupported) {
                    return;
                }
                view.setAlpha(1f);
                view.setVisibility(View.VISIBLE);
                super.onAnimationEnd(animation);
            }
        });

        currentAnimator = new AnimatorSet();
        currentAnimator.playTogether(viewOut, viewIn);
        currentAnimator.start();
    }

    /**
     * True only for a non-anchor on tab 2 while DialogManager reports no dialog showing. Example:
     * tab 2, audience, no dialog gives true; any anchor gives false whatever the tab.
     */
    public final boolean canShowCyvaLia(int tabIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { tabIndex }, this, changeQuickRedirect, false, 63639);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean shouldHide = (dataCenter != null && !dataCenter.get("data_is_anchor", false));
        if (!shouldHide) {
            return false;
        }
        boolean isInDialog = false;
        if (DialogManager.current() != null) {
            isInDialog = DialogManager.current().isDialogShowing();
        }

        return tabIndex == 2 && !isInDialog;
    }

    /**
     * Transitions, traced with the old flag first: false to false does nothing. Any change while
     * the group view is visible only records the flag. False to true cross-fades to the growth
     * task. True to true re-shows it with the detail area. True to false cross-fades back to the
     * honor level.
     */
    public final void onGrowthTaskChanged(Boolean isGrowthTask) {
        if (PatchProxy.proxy(new Object[] { isGrowthTask }, this, changeQuickRedirect, false, 63621).isSupported) {
            return;
        }
        if (!isGrowthTaskShown && !isGrowthTask) {
            return;
        }

        if (giftGroupView.getVisibility() == View.VISIBLE) {
            isGrowthTaskShown = isGrowthTask;
            return;
        }

        if (!isGrowthTaskShown && isGrowthTask) {
            crossFadeTo(growthTaskContainer);
        } else if (isGrowthTask) {
            switchToView(growthTaskContainer, true);
        } else if (isGrowthTaskShown && !isGrowthTask) {
            // crossFadeTo leaves the detail container as it was, unlike switchToView.
            crossFadeTo(honorLevelContainer);
        }

        // The flag is updated last because the branches above compare the old value with the new
        // one.
        isGrowthTaskShown = isGrowthTask;
    }

    @Override
    public int getLayoutId() {
        // The layout must provide every container id looked up in onInit.
        return R.layout.garvinia_base_gift_top_widget;
    }

    /**
     * Visibility comes from the top-detail flag. Because isLynxTaskEnabled is still the old value
     * during switchToView, enabling lynx first swaps instantly, while disabling it cross-fades
     * back to the honor level.
     */
    public final void onLynxTaskEnabledChanged(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63627).isSupported) {
            return;
        }
        if (GiftViewModels.getGiftViewModel() != null && GiftViewModels.getGiftViewModel().getNeedShowTopDetailView2() != null) {
            isLynxTaskVisible = (Boolean) GiftViewModels.getGiftViewModel().getNeedShowTopDetailView2().getValue();
        }
        if (isEnabled) {
            switchToView(lynxTaskContainer, isLynxTaskVisible);
        } else if (currentView == lynxTaskContainer) {
            // When lynx is disabled while another bar is shown, the shown bar is left alone.
            switchToView(honorLevelContainer, true);
        }
        isLynxTaskEnabled = isEnabled;
    }

    /**
     * Shows a bar with the detail container hidden.
     */
    public final void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63638).isSupported) {
            return;
        }
        switchToView(view, false);
    }

    /**
     * Central switch: null is ignored, honor level becomes growth task while that is shown, and
     * then the swap is a cross-fade when lynx is enabled or instant otherwise. The detail
     * container updates at once in both paths.
     */
    public final void switchToView(View view, boolean isDetailShow) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isDetailShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63624).isSupported) {
            return;
        }

        if (view == null) {
            return;
        }

        // While a growth task is active it takes the place of the honor level bar.
        if (view == honorLevelContainer && isGrowthTaskShown) {
            view = growthTaskContainer;
        }

        if (isLynxTaskEnabled) {
            crossFadeTo(view);
        } else {
            // The instant path ends any running fade first so its end listeners cannot re-show or
            // hide views after this swap.
            if (currentAnimator != null && currentAnimator.isRunning()) {
                currentAnimator.end();
            }
            View lastView = currentView;
            if (lastView != null) {
                lastView.setVisibility(View.GONE);
            }
            currentView = view;
            view.setVisibility(View.VISIBLE);
        }

        detailContainer.setVisibility(isDetailShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A null KVData is ignored. The hash test is paired with equals, so only the exact in-room
     * user key reaches case 0. Null data runs the logged-out path of the selection.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[] { kvData }, this, changeQuickRedirect, false, 63640).isSupported) {
            return;
        }
        if (kvData != null) {
            String key = kvData.getKey();
            char c = 65535;
            if (key.hashCode() == -1741164106 && key.equals("data_user_in_room")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    selectTopContainer(kvData.getData() != null);
                    break;
            }
        }
    }
}
