/*
 * Shows the live-room gift panel as a dialog fragment. create stores the room state in fields,
 * showSafely records the open time and resets the combo, and the lifecycle callbacks choose a
 * style, set up the window and load the panel widget into its container. Once the view exists, it
 * posts events that switch the panel to the target tab and locate the requested gift, either at
 * once or after a sync state is reached. Back presses, dismiss and resetSwitch (also run on hide
 * events and when panel data is missing) each write the same off toggle under
 * "cmd_gift_dialog_switch" to the DataCenter. Nearly every method first asks PatchProxy whether a
 * replacement handles the call, and returns that result early if so.
 */
package app.gift.grouplive.anchorlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.accessibility.widget.CommonDialogFragment;
import app.common.util.ScreenUtils3;
import app.feature.pageselect.rules.GiftPanelState;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.config.FlagConfig;
import app.gift.config.GiftConfigKey;
import app.gift.config.MetricConfig;
import app.gift.effect.LiveGiftViewModel;
import app.gift.helper.GiftViewModels;
import app.gift.message3.GiftReporter;
import app.live.events.CountToggle;
import app.live.feature.LiveFeatureFlags;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.merge.LiveBaseGiftPanelWidgetMerge;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public class GiftDialogFragment extends CommonDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by create and used for pixel conversion and the FragmentActivity check in onViewCreated,
     * rather than getContext().
     */
    public Context context;
    public DataCenter dataCenter;
    /**
     * A HashSet, so adding the same listener twice registers it once, and the order of calls in
     * onDismiss is unspecified. onDestroyView clears it.
     */
    public final Set<DialogInterface.OnDismissListener> dismissListeners = new HashSet<>();
    /**
     * Handle for the hide-dialog subscription made in onResume. It stays null until a resume
     * happens while a gift view model exists.
     */
    public Disposable eventSubscription = null;
    public boolean fullScreen;
    public LocateGiftInfo locateGiftInfo;
    /**
     * Wall-clock milliseconds written by showSafely and passed to the tab-leave report in
     * onDismiss. It stays 0 if the dialog is shown by another route.
     */
    public long openTime = 0;
    public RoomGiftViewModel widgetData;
    public boolean withStatusBar;

    /**
     * Returns the negation of the follow-pan setting, so it is true when that setting is off.
     */
    public static boolean isFollowPanDisabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 62411);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !LiveSettingKeys.LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE.getValue().booleanValue();
    }

    /**
     * Values go into plain fields rather than an arguments Bundle, so they exist only on this
     * instance.
     */
    public static GiftDialogFragment create(Context context, boolean cancelableOutside, LocateGiftInfo locateGiftInfo, boolean fullScreen, DataCenter dataCenter, RoomGiftViewModel roomGiftViewModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(cancelableOutside ? (byte) 1 : (byte) 0), locateGiftInfo, new Byte(fullScreen ? (byte) 1 : (byte) 0), dataCenter, roomGiftViewModel}, null, changeQuickRedirect, true, 62413);
        if (proxy.isSupported) {
            return (GiftDialogFragment) proxy.result;
        }
        GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
        giftDialogFragment.context = context;
        giftDialogFragment.setCancelableOutside(cancelableOutside);
        giftDialogFragment.locateGiftInfo = locateGiftInfo;
        giftDialogFragment.fullScreen = fullScreen;
        // True only when the dialog is cancelable outside and is either full screen or immersive.
        // For example, cancelableOutside=false gives false whatever the other flags are, and true
        // with fullScreen=true gives true without asking ScreenUtils3.
        giftDialogFragment.withStatusBar = cancelableOutside && (fullScreen || ScreenUtils3.isImmersive(context, cancelableOutside, fullScreen));
        giftDialogFragment.dataCenter = dataCenter;
        giftDialogFragment.widgetData = roomGiftViewModel;
        return giftDialogFragment;
    }

    @Override
    public void showSafely(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 62416).isSupported) {
            return;
        }
        // The time is stamped before super shows the dialog, so the report in onDismiss measures
        // from this call.
        this.openTime = System.currentTimeMillis();
        LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
        if (giftViewModel != null) {
            // Resets the combo on open. onDismiss later sends it through the same dialog context.
            giftViewModel.getDialogContext2().getValue().resetCombo();
        }
        super.showSafely(fragmentManager, tag);
    }

    public void addDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 62420).isSupported) {
            return;
        }
        this.dismissListeners.add(onDismissListener);
    }

    @Override
    public boolean interceptBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62412);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Writes the off toggle, built from 0 dp converted to pixels, before the hide event is
        // posted. A null dataCenter skips only the toggle.
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_gift_dialog_switch", new CountToggle((int) UIUtils.dip2Px(this.context, 0.0f), false));
        }
        GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.HideDialogEvent());
        // Always returns false after posting HideDialogEvent.
        return false;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62410).isSupported) {
            return;
        }
        // Writes the same toggle as resetSwitch before the base dismiss, so listeners on the
        // DataCenter see it whichever way the dialog closes.
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_gift_dialog_switch", new CountToggle((int) UIUtils.dip2Px(this.context, 0.0f), false));
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 62417).isSupported) {
            return;
        }
        Dialog dialog = getDialog();
        // No title: onCreate's STYLE_NO_TITLE has the fragment library request it before it sets
        // the dialog's content (which it does before this call; a request here would throw).
        dialog.setCanceledOnTouchOutside(true);
        super.onActivityCreated(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // combineFlags decides whether the window gets 1024, which is WindowManager
            // FLAG_FULLSCREEN. Otherwise the flag is cleared, because the window may already carry
            // it.
            if (GiftViewModels.getGiftRepository().resolve(FlagConfig.class).combineFlags(this.getCancelableOutside(), this.fullScreen, ScreenUtils3.isImmersive(getContext(), this.getCancelableOutside(), this.fullScreen))) {
                window.addFlags(1024);
            } else {
                window.clearFlags(1024);
            }
            // Gravity 80 (BOTTOM) anchors the panel along the bottom when it is cancelable
            // outside. Otherwise 8388613 (END) docks it to the trailing edge, as in the landscape
            // styles chosen in onCreate.
            if (this.getCancelableOutside()) {
                window.setGravity(80);
            } else {
                window.setGravity(8388613);
            }
            // 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize or pan this window.
            window.setSoftInputMode(48);
            LiveFeatureFlags.isLiveNavEnabled();
            // With a window, back presses use AlwaysTrueCondition. Only the null-window path below
            // uses FollowPanCondition.
            setBackPressProcessor(AlwaysTrueCondition.INSTANCE);
            return;
        }
        // No window available: fall back to the follow-pan setting
        setBackPressProcessor(FollowPanCondition.INSTANCE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 62405).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Style 1 is STYLE_NO_TITLE in every branch. The theme depends on cancelableOutside first:
        // with it, withStatusBar picks between two portrait themes. Without it, the landscape
        // theme is used unless the single-list config key is true, in which case the plain theme
        // is used.
        if (this.getCancelableOutside()) {
            setStyle(1, this.withStatusBar ? R.style.garvinia_gift_dialog_with_status_bar : R.style.garvinia_gift_dialog);
        } else if (!GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_LANDSCAPE_SINGLE_LIST, Boolean.FALSE).booleanValue()) {
            setStyle(1, R.style.garvinia_gift_dialog_landscape);
        } else {
            GiftViewModels.getGiftRepository().resolve(MetricConfig.class).getMarginTop();
            setStyle(1, R.style.garvinia_gift_dialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 62409);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return layoutInflater.inflate(R.layout.garvinia_gift_dialog_fragment_v2, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62419).isSupported) {
            return;
        }
        super.onDestroyView();
        Disposable disposable = this.eventSubscription;
        // Disposed only if still live, so a second onDestroyView or a never-resumed fragment does
        // nothing here.
        if (disposable != null && !disposable.isDisposed()) {
            this.eventSubscription.dispose();
        }
        // Drops listeners with the view, so a later dismiss after recreation does not call stale
        // ones.
        this.dismissListeners.clear();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 62418).isSupported) {
            return;
        }
        super.onDismiss(dialogInterface);
        // Reports the time since openTime before the combo is sent and the listeners run.
        GiftReporter.logTabLeave(this.openTime, this.dataCenter);
        LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
        if (giftViewModel != null) {
            giftViewModel.getDialogContext2().getValue().sendCombo();
        }
        // Listeners run after the base onDismiss and the combo send, each receiving the same
        // DialogInterface.
        for (DialogInterface.OnDismissListener onDismissListener : this.dismissListeners) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62415).isSupported) {
            return;
        }
        super.onResume();
        LiveGiftViewModel giftViewModel = GiftViewModels.getGiftViewModel();
        if (giftViewModel != null) {
            // Subscribes again on every resume; the handle from an earlier resume is disposed
            // before it is replaced.
            if (this.eventSubscription != null && !this.eventSubscription.isDisposed()) {
                this.eventSubscription.dispose();
            }
            // Each hide-dialog event runs resetSwitch, which writes the off toggle and then calls
            // the base resetSwitch.
            this.eventSubscription = giftViewModel.getHideDialog2().onEvent().subscribe(event -> {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 62408).isSupported) {
                    return;
                }
                resetSwitch();
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 62407).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // The panel loads only with widget data and a FragmentActivity context. In both other
        // cases resetSwitch runs instead, and nothing is loaded.
        if (this.widgetData == null) {
            resetSwitch();
        } else if (this.context instanceof FragmentActivity) {
            LiveBaseGiftPanelWidgetMerge liveBaseGiftPanelWidgetMerge = new LiveBaseGiftPanelWidgetMerge(this.widgetData);
            if (!PatchProxy.proxy(new Object[]{liveBaseGiftPanelWidgetMerge}, this, changeQuickRedirect, false, 62406).isSupported) {
                // The WidgetManager is bound to this fragment's view and DataCenter, so the merged
                // panel widget reads the same DataCenter this class writes the toggle to.
                WidgetManager widgetManager = WidgetManager.of(this, getView());
                widgetManager.setDataCenter(this.dataCenter);
                widgetManager.load(R.id.gift_dialog_container, liveBaseGiftPanelWidgetMerge);
            }
            // locateGiftInfo must be non-null here. The tab event targets its page type, and the
            // second argument is true only when that type is 0.
            GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.ChangeTabEvent(this.locateGiftInfo.getTargetPageType(), this.locateGiftInfo.getTargetPageType() == 0, false, false, false, 16));
            if (!LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.getValue().booleanValue()) {
                // With the optimize setting off, locating waits in a LazyEvent until the sync
                // state: OnSyncFinishState if GiftSendHelper says the list needs refreshing,
                // otherwise OnSyncListState.
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.LazyEvent(new GiftPanelState.PanelEvent.LocateGiftEvent(this.locateGiftInfo), GiftSendHelper.INSTANCE.isShouldRefreshGiftList() ? GiftPanelState.SyncState.OnSyncFinishState.class : GiftPanelState.SyncState.OnSyncListState.class));
            }
            // With the optimize setting on, the gift is located at once and again, via
            // setLocateSecond, after OnSyncFinishState. Both blocks read the same setting, so one
            // value of it runs only one of them.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62414).isSupported && LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.getValue().booleanValue()) {
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.LocateGiftEvent(this.locateGiftInfo));
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.LazyEvent(new GiftPanelState.PanelEvent.LocateGiftEvent(this.locateGiftInfo.setLocateSecond()), GiftPanelState.SyncState.OnSyncFinishState.class));
            }
        } else {
            resetSwitch();
        }
    }

    @Override
    public void resetSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62421).isSupported) {
            return;
        }
        // The toggle is written before the base resetSwitch runs. A null dataCenter skips only the
        // toggle.
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_gift_dialog_switch", new CountToggle((int) UIUtils.dip2Px(this.context, 0.0f), false));
        }
        super.resetSwitch();
    }

    /**
     * Unlike the other methods here, it has no PatchProxy check and reads no state.
     */
    public static boolean alwaysTrue() {
        return true;
    }
}
