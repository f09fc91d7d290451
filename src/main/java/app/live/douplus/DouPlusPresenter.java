/*
 * Runs a live-room toolbar entry that opens a promotion web dialog. It decides visibility from a
 * per-user flag and logs show and click events. On click it builds a URL with tracking query
 * parameters and opens it through a dialog host or a separate service, depending on a configured
 * entrance mode. The shared DataCenter supplies the anchor flag, the room and the live mode. The
 * opened Dialog is kept in a field so later profile or recharge events can hide or reveal its
 * content, and each method first offers its arguments to PatchProxy, returning the proxied result
 * when isSupported.
 */
package app.live.douplus;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.business.ILiveRenQiBaoService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.LiveDataCenterKt;
import app.common.util.LiveTypeHelper;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.broadcast.toolbar.RedDotPolicy;
import app.live.broadcast.toolbar.ShowCallback;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.events.NewLiveProfileDialogShowEvent;
import app.live.events.RechargeDialogShowChangeEvent;
import app.live.feature.config.NewMorePanelUtils;
import app.live.model3.LiveMode;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.reddot.DotInfo;
import app.room.menu.MenuItems;
import app.tracking.DialogListener;
import app.tracking.LiveDialogHost;
import app.tracking.Tag;
import app.ui.util.ActivityTransmission;
import live.util2.LiveUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class DouPlusPresenter implements ToolbarManager3.ToolbarListener, ShowCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last dialog opened by openDouPlus or by the entrance-mode-3 branch of onClick; each open
     * overwrites it, and both onEvent handlers act only while it is non-null.
     */
    public Dialog dialog;
    /**
     * Holds the event-bus subscription made in onClick; it is cleared before each new subscription
     * and again in onUnload, so repeated clicks keep only one.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent as sec_anchor_id in openDouPlus's dialog map, while the entrance-mode-3 path takes the
     * value from the room author instead.
     */
    public String secAnchorId;
    public DataCenter dataCenter;

    public DouPlusPresenter(String str, DataCenter dataCenter) {
        this.secAnchorId = str;
        this.dataCenter = dataCenter;
    }

    @Override
    public boolean shouldShow() {
        boolean z = false;
        // The int argument identifies this method to the hot-patch proxy; when a patch supports
        // it, its boxed result is returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35208);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The entry is visible only while the flag stored under the current user's sec uid is not
        // true; onClick sets that flag.
        if (!((Boolean) ActivityTransmission.getSecUidFlag(ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid()).get()).booleanValue()) {
            z = true;
        }
        return z;
    }

    @Override
    public DotInfo getDotInfo() {
        return MenuItems.doublePlus;
    }

    /**
     * Gives true only when the room has an auth status whose user card is disabled; a missing auth
     * status counts as enabled and gives false. The room itself must be non-null, and the result
     * feeds the encrypt_audience parameter.
     */
    public final boolean isUserCardDisabled(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35212);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (room.getRoomAuthStatus() != null) {
            return !room.getRoomAuthStatus().isEnableUserCard();
        } else {
            return false;
        }
    }

    public final boolean isDouPlusPromoteShown() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35219);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Reads the red-dot policy for the DOU_PLUS_PROMOTE button; the click and show logs turn
        // this into notice_type "red_dot" or an empty string.
        return RedDotPolicy.getInstance().isButtonEnabled(ToolbarButton.DOU_PLUS_PROMOTE.name());
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter2) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter2}, this, changeQuickRedirect, false, 35213).isSupported) {
            // Loading only reports the current user source; no view state is set up here.
            LiveUtils.trackUser(ServiceLocator.getService(IUserService.class).user().currentUserSource());
        }
    }

    /**
     * Parses str as the base URL and appends source, sub-source, is_in_live and a medium chosen by
     * the anchor flag. When z is true it also adds unique_entrance and a nested
     * another_link_dynamic_params string. For an anchor with z true, the nested string ends with
     * &entrance_type=tool_panel&serving_type=my_group.
     */
    public final void openDouPlus(Context context, String str, boolean z) {
        if (PatchProxy.proxy(new Object[]{context, str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 35221).isSupported) {
            return;
        }
        // This map, not the URL, carries is_live, scene, sec_anchor_id and live_type to the dialog
        // host; live_type falls back to LiveMode.VIDEO when data_live_mode is unset.
        HashMap mapOf = LiveUtils.mapOfTwo("is_live", "1", "scene", "dou_plus");
        mapOf.put("sec_anchor_id", this.secAnchorId);
        mapOf.put("live_type", LiveTypeHelper.typeToString(this.dataCenter.get("data_live_mode", LiveMode.VIDEO)));
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        buildUpon.appendQueryParameter("dou_plus_source", "douyin").appendQueryParameter("dou_plus_sub_source", "origin_entrance");
        buildUpon.appendQueryParameter("is_in_live", "1");
        // A missing data_is_anchor defaults to false, which selects the audience values (share
        // panel, other group).
        boolean booleanValue = this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
        Room room = this.dataCenter.get("data_room", null);
        if (booleanValue) {
            buildUpon.appendQueryParameter("dou_plus_medium", "live_own_hot");
        } else {
            buildUpon.appendQueryParameter("dou_plus_medium", "live_other_share_hot");
        }
        DialogListener listener;
        // With z true, the room's author and id are read, so data_room must be set in the
        // DataCenter.
        if (z) {
            buildUpon.appendQueryParameter("unique_entrance", "1");
            StringBuilder sb = new StringBuilder();
            sb.append("enter_from=live&font_scale=1.0&sec_anchor_id=");
            sb.append(room.author().getSecUid());
            sb.append("&room_id=");
            sb.append(room.getIdStr());
            sb.append("&encrypt_audience=");
            // The boolean is appended as the text "true" or "false".
            sb.append(isUserCardDisabled(room));
            String sb2 = sb.toString();
            buildUpon.appendQueryParameter("another_link_dynamic_params", booleanValue
                    ? LiveUtils.concatParams(sb2, "&entrance_type=tool_panel&serving_type=my_group")
                    : LiveUtils.concatParams(sb2, "&entrance_type=share_panel&serving_type=other_group"));
            listener = new DialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
            };
        } else {
            listener = new DialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
            };
        }
        // The host returns the dialog, which replaces any previous reference so the event handlers
        // target the newest one.
        this.dialog = ServiceLocator.getService(LiveDialogHost.class).openDialog(context, mapOf, buildUpon.toString(), listener);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35209).isSupported) {
            return;
        }
        // Marks the sec-uid flag before any early return, so shouldShow turns false even when
        // the toast path below stops the click.
        ActivityTransmission.getSecUidFlag(ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid()).set(Boolean.valueOf(true));
        // An anchor whose user has secret set to 1 gets a toast instead of a dialog; an audience
        // member with the same value still proceeds.
        int secret = ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecret();
        boolean booleanValue = this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
        if (secret == 1 && booleanValue) {
            // The toast text depends on ECP entry mode.
            ToastUtils.showResToast(ActivityTransmission.getInfo(this.dataCenter).isEcpEntryMode ? R.string.garvinia_can_not_dou_ecp : R.string.garvinia_can_not_dou);
            return;
        }
        // The anchor click event is tracked only for video or audio live modes.
        if (LiveDataCenterKt.isVideoLive(this.dataCenter) || LiveDataCenterKt.isAudioLive(this.dataCenter)) {
            EventTracker.getInstance().track("livesdk_anchor_douplus_click", null, Room.class);
        }
        Room room = this.dataCenter.get("data_room", null);
        // The logged event name depends on ECP entry mode, mirroring the show_ names used in
        // onShow.
        String str = ActivityTransmission.getInfo(this.dataCenter).isEcpEntryMode ? "click_live_shop_promote" : "click_live_dou_plus";
        // Here data_is_anchor is unboxed without a default, so the key must be present. When the
        // room is null, room_id and anchor_id are logged as "0".
        ServiceLocator.getService(LiveDialogHost.class).onDialogResult(false, str, "", EventParams.create()
                .put("entrance_type", ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue() ? "tool_panel" : "share_panel")
                .put("pay_mode", "dou_not_iap")
                .put("serving_type", ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue() ? "my_group" : "other_group")
                .put("room_id", String.valueOf(room == null ? 0L : room.getId()))
                .put("anchor_id", String.valueOf(room == null ? 0L : room.author().getId()))
                .put("notice_type", isDouPlusPromoteShown() ? "red_dot" : "")
                .put("enter_from", "live").toMap());
        this.disposables.clear();
        // Routes NewLiveProfileDialogShowEvent to onEvent on the main thread, so the dialog
        // content hides while a profile dialog shows.
        Consumer consumer = (Consumer<NewLiveProfileDialogShowEvent>) this::onEvent;
        // The subscription has its own patch id; when a patch handles it, no subscription is
        // added.
        if (!PatchProxy.proxy(new Object[]{NewLiveProfileDialogShowEvent.class, consumer}, this, changeQuickRedirect, false, 35214).isSupported) {
            this.disposables.add(EventBus.getInstance().observeMain(NewLiveProfileDialogShowEvent.class).subscribe(consumer));
        }
        // Modes 3 and 4 apply only while the dialog host reports it is showing and ECP entry mode
        // is off. Any other case opens the plain path without unique_entrance. For example, mode 4
        // with the host showing and ECP off calls openDouPlus with true.
        if ((LiveSettingKeys.LIVE_REN_QI_BAO.getValue().entranceMode == 3 || LiveSettingKeys.LIVE_REN_QI_BAO.getValue().entranceMode == 4) && ServiceLocator.getService(LiveDialogHost.class).isShowing() && !ActivityTransmission.getInfo(this.dataCenter).isEcpEntryMode) {
            if (LiveSettingKeys.LIVE_REN_QI_BAO.getValue().entranceMode == 3) {
                HashMap mapOf = LiveUtils.mapOfTwo("is_live", "1", "scene", "dou_plus");
                mapOf.put("sec_anchor_id", room.author().getSecUid());
                mapOf.put("live_type", LiveTypeHelper.typeToString(this.dataCenter.get("data_live_mode", LiveMode.VIDEO)));
                // Mode 3 starts from the configured URL and places entrance, serving, room and
                // encrypt_audience directly in the query. It nests dou_plus_source, sub-source,
                // medium and is_in_live inside another_link_dynamic_params, the reverse of
                // openDouPlus's layout.
                Uri.Builder buildUpon = Uri.parse(LiveSettingKeys.LIVE_REN_QI_BAO.getValue().url).buildUpon();
                buildUpon.appendQueryParameter("entrance_type", booleanValue ? "tool_panel" : "share_panel").appendQueryParameter("enter_from", "live").appendQueryParameter("serving_type", booleanValue ? "my_group" : "other_group").appendQueryParameter("font_scale", "1.0").appendQueryParameter("sec_anchor_id", room.author().getSecUid()).appendQueryParameter("room_id", room.getIdStr()).appendQueryParameter("encrypt_audience", "" + isUserCardDisabled(room));
                buildUpon.appendQueryParameter("unique_entrance", "1");
                String appendParam = LiveUtils.appendParam(new StringBuilder()
                        .append("dou_plus_source=douyin&dou_plus_sub_source=origin_entrance&sec_anchor_id=")
                        .append(room.author().getSecUid()).append("&room_id=").append(room.getIdStr()).append("&"),
                        "is_in_live", "=", "1");
                buildUpon.appendQueryParameter("another_link_dynamic_params", booleanValue
                        ? LiveUtils.concatParams(appendParam, "&dou_plus_medium=live_own_hot&entrance_type=tool_panel")
                        : LiveUtils.concatParams(appendParam, "&dou_plus_medium=live_other_share_hot&entrance_type=share_panel"));
                // This dialog comes from the ILiveRenQiBaoService rather than LiveDialogHost, but
                // it is stored in the same field.
                this.dialog = ServiceLocator.getService(ILiveRenQiBaoService.class).showRenQiBaoDialog(view.getContext(), mapOf, buildUpon.toString(), new Tag() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                });
            } else if (LiveSettingKeys.LIVE_REN_QI_BAO.getValue().entranceMode == 4) {
                openDouPlus(view.getContext(), ActivityTransmission.getInfo(this.dataCenter).douPlusEntry, true);
            }
        } else {
            openDouPlus(view.getContext(), ActivityTransmission.getInfo(this.dataCenter).douPlusEntry, false);
        }
        // Also sets a flag keyed by the sec uid with the room id appended, so a sec uid "abc" in
        // room 42 gives the key "abc42"; it is skipped when the room is null.
        if (room != null) {
            ActivityTransmission.getSecUidFlag(LiveUtils.builderOf(ServiceLocator.getService(IUserService.class).user().getCurrentUser().getSecUid()).append(room.getId()).toString()).set(Boolean.valueOf(true));
        }
        ServiceLocator.getService(IPerformanceManager.class).monitorPerformance("camera");
    }

    /**
     * Acts only when the recharge-animation setting is on and a dialog exists. It hides the
     * content while the recharge dialog shows and restores it when that dialog closes.
     */
    public void onEvent(RechargeDialogShowChangeEvent rechargeDialogShowChangeEvent) {
        if (PatchProxy.proxy(new Object[]{rechargeDialogShowChangeEvent}, this, changeQuickRedirect, false, 35215).isSupported) {
            return;
        } else if (LiveConfigSettingKeys.LIVE_RENQIBAO_RECHARGE_ANIM.getValue().booleanValue() && this.dialog != null) {
            ServiceLocator.getService(ILiveRenQiBaoService.class).showDialogContent(this.dialog, !rechargeDialogShowChangeEvent.isShow);
        }
    }

    @Override
    public void onUnload(View view, DataCenter dataCenter2) {
        // Subscriptions are cleared before the interface's default unload runs; this method has no
        // patch hook.
        this.disposables.clear();
        ToolbarManager3.ToolbarListener.super.onUnload(view, dataCenter2);
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35207).isSupported) {
            Room room = this.dataCenter.get("data_room", null);
            // Sends the same field set as the click log, under show_ event names chosen by ECP
            // entry mode.
            String str = ActivityTransmission.getInfo(this.dataCenter).isEcpEntryMode ? "show_live_shop_promote" : "show_live_dou_plus";
            ServiceLocator.getService(LiveDialogHost.class).onDialogResult(false, str, "", EventParams.create()
                    .put("entrance_type", ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue() ? "tool_panel" : "share_panel")
                    .put("pay_mode", "dou_not_iap")
                    .put("serving_type", ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue() ? "my_group" : "other_group")
                    .put("room_id", String.valueOf(room == null ? 0L : room.getId()))
                    .put("anchor_id", String.valueOf(room != null ? room.author().getId() : 0L))
                    .put("notice_type", isDouPlusPromoteShown() ? "red_dot" : "")
                    .put("enter_from", "live").toMap());
            // data_is_anchor is passed boxed, so its null handling rests with NewMorePanelUtils.
            if (this.dataCenter != null && NewMorePanelUtils.isNewMorePanelEnabled((Boolean) this.dataCenter.get("data_is_anchor"))) {
                // Hot-patch hook only; nothing happens here without a patch.
                boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(1), "tool_panel"}, this, changeQuickRedirect, false, 35210).isSupported;
            }
        }
    }

    /**
     * The dialog content is hidden while a profile dialog is shown and restored when it closes,
     * through LiveDialogHost.
     */
    public void onEvent(NewLiveProfileDialogShowEvent newLiveProfileDialogShowEvent) {
        if (PatchProxy.proxy(new Object[]{newLiveProfileDialogShowEvent}, this, changeQuickRedirect, false, 35211).isSupported) {
            return;
        } else if (this.dialog != null) {
            ServiceLocator.getService(LiveDialogHost.class).showDialogContent(this.dialog, !newLiveProfileDialogShowEvent.isShow);
        }
    }

    @Override
    public void onCommand(ToolbarEvent toolbarEvent) {
        // Defers entirely to the interface's default command handling, without a patch hook.
        ToolbarManager3.ToolbarListener.super.onCommand(toolbarEvent);
    }
}
