/*
 * Bottom settings dialog for audience linking in one room. It has switches for follower-only
 * applications, verification, invitation-only joining, gifts to linked guests and admin operation,
 * plus rows that open the alert dialog and a paid-linking page. onCreate loads each switch from
 * its stored LiveSettingKeys2 value and hides rows whose flags are off. It then attaches listeners
 * that send updateSetting requests and write the stored value when the server accepts. Every
 * subscription joins one CompositeDisposable, which onDetachedFromWindow disposes.
 */
package app.renberex.invite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.interact.audience2.OptGroupSettings;
import app.live.config.PayLinkSchemas;
import app.live.player.user.BraveVelConfig;
import app.live.room.LiveRoomViewModel;
import app.live.room.RefinePermissionState;
import app.live.room.SchemaUrlUtils;
import app.link.event.LinkLogger;
import app.loading.ApiException;
import app.logging.LogUtils;
import app.sytato.playmode.BraveVelUtils;
import app.sytato.playmode.PlayModeReporter;
import app.live.ui2.BaseBottomDialog;
import app.network.api.NetworkManager;
import app.prefs.LiveSettingKeys2;
import app.event3.ViewModelExtensionsKt;
import live.util2.LiveUtils;
import com.bytedance.android.live.network.response.ApiResponse;
import app.common.util.rx.RxTransformers;
import g.a.a.b.a.r.callback.LinkInternalService2;
import app.live.stats.EventTracker;
import live.search.params.EventParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceSettingDialog extends BaseBottomDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by the gift-switch log, where true gives room_orientation 0 and false gives 1.
     */
    public boolean isAnchorRoom;
    public Switch onlyFollowerSwitch;
    public Switch needVerifySwitch;
    public Switch needInviteSwitch;
    public Switch sendGiftSwitch;
    /**
     * Whole gift row, shown only when both flags of SEND_GIFT_TO_LINKER_SETTING are on.
     */
    public View allowSendGiftView;
    public Switch supportAdminSwitch;
    /**
     * Whole admin row, shown only when both admin settings are on and refine permission is off.
     */
    public View supportAdminView;
    /**
     * Holds the update requests and the paid config stream started in onCreate. It is disposed on
     * detach, and RxJava then disposes anything added to it later straight away.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public View alertContainer;
    public TextView alertStateText;
    public View paymentContainer;
    /**
     * Red dot shown until the payment option is tapped for the first time.
     */
    public View paymentGuideDot;
    public TextView paymentStateText;
    /**
     * Its id addresses every updateSetting call here. The three intimate-chat switches skip their
     * request when it is null.
     */
    public Room room;
    public View paymentOption;
    /**
     * Read once when the dialog is constructed. Its paidTurnonSchema is the page the payment row
     * opens.
     */
    public final PayLinkSchemas paymentConfig = LiveSettingKeys.LINK_PAYMENT_CONFIG.getValue();

    public AudienceSettingDialog(Room room, Context context, boolean isAnchorRoom) {
        super(context);
        this.room = room;
        this.isAnchorRoom = isAnchorRoom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_dialog_interact_audience_setting;
    }

    /**
     * Refreshes the paid row each time the paid config stream emits. The state comes from
     * BraveVelUtils rather than from config. With the entrance enabled, the text is the
     * remaining-time text when paid and the close label otherwise. With it disabled, the whole row
     * is hidden.
     */
    public final void updatePaymentState(BraveVelConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 17772).isSupported) {
            return;
        }
        if (BraveVelUtils.isPaidEntranceEnabled()) {
            String statusText;
            if (BraveVelUtils.isInteractAudiencePaid()) {
                statusText = BraveVelUtils.getLeaveTimeText();
            } else {
                statusText = ScreenUtils2.getString(R.string.garvinia_label_close);
            }
            paymentStateText.setText(statusText);
        } else {
            paymentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same 60% dim behind the dialog as the alert dialog, applied only when a window exists.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17773).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.6f);
        }
    }

    /**
     * Views are looked up first. Switches then take their stored values before any listener is
     * attached, so these initial setChecked calls send no requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17774).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        needVerifySwitch = findViewById(R.id.switch_need_verify);
        onlyFollowerSwitch = findViewById(R.id.switch_only_accept_follower);
        needInviteSwitch = findViewById(R.id.switch_need_invite);
        sendGiftSwitch = findViewById(R.id.switch_send_gift);
        allowSendGiftView = findViewById(R.id.allow_send_gift);
        supportAdminSwitch = findViewById(R.id.switch_support_admin_operate);
        supportAdminView = findViewById(R.id.support_admin_operate);
        alertContainer = findViewById(R.id.alert_container);
        alertStateText = findViewById(R.id.alert_state);
        paymentContainer = findViewById(R.id.payment_container);
        paymentGuideDot = findViewById(R.id.payment_guide_dot);
        paymentStateText = findViewById(R.id.payment_state);
        paymentOption = findViewById(R.id.payment_option);

        // Checked states come from local settings, not from the server. The stored values change
        // only through the success callbacks below.
        needInviteSwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());
        needVerifySwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
        onlyFollowerSwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
        sendGiftSwitch.setChecked(LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.getValue());
        supportAdminSwitch.setChecked(LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.getValue());


        // The alert row depends only on OptGroupSettings, and its text is the alert level's
        // display string.
        if (OptGroupSettings.INSTANCE.isAnchorOptEnabled()) {
            alertContainer.setVisibility(View.VISIBLE);
        } else {
            alertContainer.setVisibility(View.GONE);
        }
        // Opens AudienceAlertDialog with no listener and closes this dialog. alertStateText is set
        // only in onCreate, so a newly chosen level appears the next time this dialog is created.
        alertContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17778).isSupported) {
                return;
            }
            new AudienceAlertDialog(getContext(), room, null).show();
            dismiss();
        });
        alertStateText.setText(AudienceAlertDialog.getSelectionText());
        // Scene 2 sends all three intimate-chat flags together: the toggled one from isChecked and
        // the other two from their stored values. For example, turning follower-only on while
        // verification is stored true and invitation false sends follower true, verified true and
        // invitation false.
        onlyFollowerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17766).isSupported) {
                    return;
                }
                HashMap<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key, isChecked);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key, LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key, LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());

                // With no room no request is made, and the stored value stays as it was.
                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(), settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(new Consumer<ApiResponse>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(ApiResponse response) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17765).isSupported) {
                                        return;
                                    }
                                    // Written only after success, so later requests from the
                                    // sibling switches read the accepted value.
                                    LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.setValue(isChecked);
                                }
                            }, error -> {
                            }));
                }
            }
        });
        // Same three-flag scene 2 update, with the verification flag taken from isChecked and the
        // stored value written on success.
        needVerifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17768).isSupported) {
                    return;
                }
                HashMap<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key, LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key, isChecked);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key, LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());
                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(), settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(new Consumer<ApiResponse>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(ApiResponse response) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17767).isSupported) {
                                        return;
                                    }
                                    LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.setValue(isChecked);
                                }
                            }, error -> {
                            }));
                }
            }
        });
        // Same three-flag scene 2 update, with the invitation-only flag taken from isChecked and
        // the stored value written on success.
        needInviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17770).isSupported) {
                    return;
                }
                HashMap<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key, LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key, LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key, isChecked);
                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(), settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(new Consumer<ApiResponse>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void accept(ApiResponse response) throws Exception {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17769).isSupported) {
                                        return;
                                    }
                                    LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.setValue(isChecked);
                                }
                            }, error -> {
                            }));
                }
            }
        });
        // Both flags must be on. Otherwise the row is hidden and its switch gets no listener, so
        // it cannot send anything.
        if (LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().enable &&
                LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().enableAnchorSetting) {
            allowSendGiftView.setVisibility(View.VISIBLE);
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
            LiveSettingKeys.LIVE_SWITCH_GUEST_SEND_GIFT.getValue().booleanValue();
            // Scene 4 incremental update for key 13, encoding on as 1 and off as 2. For example,
            // switching off sends one entry with key 13 and value 2.
            sendGiftSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17776).isSupported) {
                    return;
                }
                HashMap<String, Object> settings = new HashMap<>();
                settings.put("scene", 4);
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();
                try {
                    object.put("key", 13);
                    object.put("value", isChecked ? 1 : 2);
                    jsonArray.put(object);
                    settings.put("incremental_update", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(), settings)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(response -> {
                            if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 17775).isSupported) {
                                return;
                            }
                            // Stores the accepted value, then logs gift_guest_switch. The log
                            // carries the anchor and room ids when room is present, the scene
                            // string for mode 2, the orientation and on or off.
                            LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.setValue(isChecked);
                            HashMap<String, String> params = new HashMap<>();
                            if (room != null) {
                                LiveUtils.putOwnerId(room, params, "anchor_id");
                                LiveUtils.putRoomId(room, params, "room_id");
                            }
                            params.put("send_gift_scene", ((IInteractService) ServiceLocator.getService(IInteractService.class)).changeMode2String(2));
                            params.put("room_orientation", isAnchorRoom ? "0" : "1");
                            params.put("gift_guest_switch_type", isChecked ? "on" : "off");
                            EventTracker.getInstance().sendLog("gift_guest_switch", params, EventParams.class, Room.class);
                        }, error -> {
                            // An ApiException shows its server prompt when there is one and logs
                            // its error code. Any other error logs its message.
                            if (error instanceof ApiException) {
                                ApiException e = (ApiException) error;
                                if (!TextUtils.isEmpty(e.getPrompt())) {
                                    ToastUtils.showToast(e.getPrompt());
                                }
                                LogUtils.error("garvinia_link", e.getErrorCode() + "");
                            } else {
                                LogUtils.error("garvinia_link", error.getMessage());
                            }
                            // 改变失败，恢复以前的状态
                            sendGiftSwitch.setChecked(LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.getValue());
                        }));
            });
        } else {
            allowSendGiftView.setVisibility(View.GONE);
        }
        // The admin row needs both admin settings enabled and refine permission off.
        if (LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE.getValue() && LiveSettingKeys.LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR.getValue()
                && !RefinePermissionState.Companion.isRefinePermissionEnabled()) {
            supportAdminView.setVisibility(View.VISIBLE);
            // Same scene 4 request shape as the gift switch, but for key 24. On success the stored
            // admin flag is written and the change is logged with the interact_chat source.
            // Failures are reported the same way as for the gift switch before the switch is
            // reset.
            supportAdminSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17780).isSupported) {
                    return;
                }
                HashMap<String, Object> settings = new HashMap<>();
                settings.put("scene", 4);
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();
                try {
                    object.put("key", 24);
                    object.put("value", isChecked ? 1 : 2);
                    jsonArray.put(object);
                    settings.put("incremental_update", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(), settings)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(response -> {
                            if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), response}, null, changeQuickRedirect, true, 17781).isSupported) {
                                return;
                            }
                            LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(isChecked);
                            LinkLogger.logAdminAuthorizationSwitch(isChecked, "interact_chat");
                        }, error -> {
                            if (error instanceof ApiException) {
                                ApiException e = (ApiException) error;
                                if (!TextUtils.isEmpty(e.getPrompt())) {
                                    ToastUtils.showToast(e.getPrompt());
                                }
                                LogUtils.error("garvinia_link", e.getErrorCode() + "");
                            } else {
                                LogUtils.error("garvinia_link", error.getMessage());
                            }
                            // 改变失败，恢复以前的状态
                            supportAdminSwitch.setChecked(LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.getValue());
                        }));
            });
        } else {
            supportAdminView.setVisibility(View.GONE);
        }
        // The paid row is built only when the entrance is enabled. The red dot shows until the
        // option is tapped once, which sets INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN.
        if (BraveVelUtils.isPaidEntranceEnabled()) {
            paymentContainer.setVisibility(View.VISIBLE);
            String statusText;
            // Same status text rule as updatePaymentState, applied once before the stream's first
            // update arrives.
            if (BraveVelUtils.isInteractAudiencePaid()) {
                statusText = BraveVelUtils.getLeaveTimeText();
            } else {
                statusText = ScreenUtils2.getString(R.string.garvinia_label_close);
            }
            if (!LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN.getValue()) {
                paymentGuideDot.setVisibility(View.VISIBLE);
            }
            paymentStateText.setText(statusText);
            paymentOption.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17771).isSupported) {
                    return;
                }
                // When paidTurnonSchema is empty nothing opens, but the dot is still hidden and
                // the tap is still remembered.
                String openWebUrl = paymentConfig.paidTurnonSchema;
                if (!TextUtils.isEmpty(openWebUrl)) {
                    HashMap<String, String> args = new HashMap<>();
                    // Paid count, limit time and a fixed height of 483 are added through
                    // buildSchemaUrlWithFallback. The action handler then opens the resulting URL
                    // in this dialog's context.
                    args.put("paid_count", String.valueOf(BraveVelConfig.getPaidCount()));
                    args.put("limit_time", String.valueOf(BraveVelConfig.getLimitTime()));
                    args.put("height", "483");
                    openWebUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(openWebUrl, args);
                    ((ILiveActionHandler) ServiceLocator.getService(ILiveActionHandler.class)).handle(getContext(), openWebUrl);
                }
                paymentGuideDot.setVisibility(View.GONE);
                LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN.setValue(true);
            });
            // Marks the payment guide as shown and reports the rechargeable row, with owner and
            // room ids passed as strings.
            LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN.setValue(true);
            PlayModeReporter.reportRechargeableShow(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
        }
        // Emissions are observed on the main thread because updatePaymentState changes views. The
        // subscription ends when disposables is disposed on detach.
        Disposable disposable = LinkInternalService2.getInstance().getPaidInteractAudienceConfig().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updatePaymentState);
        disposables.add(disposable);
        // Runs on both branches, so the payment guide flag is set even when the paid row is
        // hidden.
        LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN.setValue(true);
    }

    /**
     * Disposing here cancels any pending updateSetting requests and the paid config stream, so
     * their callbacks no longer reach the switches or the payment row once the window is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17779).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        disposables.dispose();
    }
}
