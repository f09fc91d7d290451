/*
 * Builds and drives the audience-link settings page shown inside an interaction panel for a live
 * room. newInstance takes the room from the DataCenter, and onCreate subscribes to link events.
 * onCreateView binds views, seeds switches from stored LiveSettingKeys2 values, picks which
 * paid-link layout to show and attaches listeners. Switch changes send LinkApi.updateSetting
 * requests and write the stored value only when the request succeeds. Several rows open pages by
 * building a schema URL with query parameters and passing it to ILiveActionHandler. Most methods
 * first call PatchProxy.proxy and return early when its result is supported, and all Rx
 * subscriptions go into one CompositeDisposable that onDestroy disposes.
 */
package app.interact.audience.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.events.EventBus;
import app.interact.audience2.OptGroupSettings;
import g.a.a.b.a.r.callback.InteractAnchorService;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkInternalService2;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import app.link.event.LinkLogger;
import app.sytato.bid.BidViewModel;
import app.sytato.playmode.BraveVelUtils;
import app.sytato.playmode.PlayModeReporter;
import app.live.config.PayLinkSchemas;
import app.live.config3.LinkPanelType;
import app.live.events.CodeDataHolder;
import app.live.guest.connection.log.AudienceConnectionLogger;
import app.live.player.user.BraveVelConfig;
import app.live.room.LiveRoomViewModel;
import app.live.room.SchemaUrlUtils;
import app.live.stats.EventTracker;
import app.renberex.invite.AudienceAlertDialog;
import app.loading.ApiException;
import app.logging.LogUtils;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.prefs.LiveSettingKeys2;
import app.ui.util.DebouncedClickListener;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

public class AudienceLinkSettingFragment extends BaseView<BasePresenter2> {
    /**
     * Static handle passed to each PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxy's result, or nothing, instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view references are bound only in onCreateView, so they are null before it runs;
     * handleLinkEvent, onBraveVelStateChanged and the request callbacks all write to them.
     */
    public ViewGroup linkSettingContainer, functionSwitchContainer;
    public Switch functionSwitch, needVerifySwitch, onlyFollowerSwitch, needInviteSwitch, sendGiftSwitch;
    public View allowSendGiftView;
    public Switch adminOperateSwitch;
    public View adminOperateView;
    public View alertContainer;
    public TextView alertState;
    public View paymentContainer, paymentOption, paymentGuideDot, paymentSwitchContainer, paymentModeContainer;
    public LinearLayout braveVelSetting;
    public ConstraintLayout braveVelPlayModeEntrance;
    public TextView paymentState, paymentModeState, braveVelState;
    public Switch payLinkSwitch;
    public View paymentModeGuideDot;
    public View playModeGuideDot;

    public View historyBillContainer;
    public View micAssessContainer;
    /**
     * Read from the DataCenter under "data_room" in newInstance. The three chat-permission
     * switches skip their request when it is null, while the other request and logging paths read
     * its id and owner directly.
     */
    public Room room;

    //应聘理由
    public View applicationReasonContainer;
    public View applicationReasonOption;
    public TextView applicationReasonState;
    public View braveVelStateContainer;
    /**
     * newInstance sets this to true; the gift-switch tracking maps true to room_orientation "0"
     * and false to "1".
     */
    public boolean portrait;
    /**
     * Holds the event-bus subscription, the paid-config subscription and every updateSetting
     * request, so that onDestroy can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static AudienceLinkSettingFragment newInstance(InteractPageView hostView, DataCenter dataCenter) {
        // Assigns hostView, room and portrait directly onto the new instance before returning it;
        // the room is whatever the DataCenter holds under "data_room", cast to Room.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostView, dataCenter}, null, changeQuickRedirect, true, 17906);
        if (result.isSupported) {
            return (AudienceLinkSettingFragment) result.result;
        }
        AudienceLinkSettingFragment fragment = new AudienceLinkSettingFragment();
        fragment.hostView = hostView;
        fragment.room = (Room) dataCenter.get("data_room");
        fragment.portrait = Boolean.TRUE;
        return fragment;
    }

    /**
     * 拍卖是否可用
     */
    public final boolean isBiddingAvailable(BidViewModel model) {
        // Returns true only when all three hold: the model exists, it reports bidding enabled, and
        // the remote LINK_BIDDING_CONFIG is enabled. Because && short-circuits, a null model gives
        // false without being touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 17899);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return null != model
                && model.isBidEnabled()
                && LiveSettingKeys.LINK_BIDDING_CONFIG.getValue().enabled;
    }

    public final boolean isBraveVelEnabled(BidViewModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 17898);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only linkMoMode values 0 and 2 can enable paid link, and only if BraveVelUtils also
        // allows it. A null model or null linkMoMode value throws here, because unlike
        // isBiddingAvailable there is no null guard.
        if (model.panelStatus.getValue().intValue() == 0
                || model.panelStatus.getValue().intValue() == 2) {
            // Paid link is reported only when the panel status check above and
            // BraveVelUtils.isEvroNexPaidEnabled both pass. Any other status, such as 1, falls
            // through to false.
            if (BraveVelUtils.isEvroNexPaidEnabled()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInteractRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17905);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when a link internal service is registered and it reports widget 2 as shown. A
        // missing service counts as not running, so toggleInteract then takes its idle branches.
        return (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(2));
    }

    @Override
    public float getDimAmount() {
        return 432;
    }

    public final void openLinkSettingPanel(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17886).isSupported) {
            return;
        }
        // Passes the "link_setting_panel" key to the interaction service's panel opener; the
        // play-mode entrance click uses this method.
        IInteractService interactService = ServiceLocator.getService(IInteractService.class);
        interactService.getEvroNexService().openPanel(context, "link_setting_panel");
    }

    public final void openInteractPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17896).isSupported) {
            return;
        }
        // Does nothing when no link internal service is registered; otherwise it passes "setting"
        // to that service's showToast.
        LinkInternalService service = LinkServiceLocator.getLinkInternalService();
        if (service != null) {
            service.showToast("setting");
        }
    }

    public final Unit toggleInteract(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17890);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // There are four cases, chosen by the switch state and isInteractRunning. Checked and
        // running asks the anchor service to stop. Checked and idle unchecks the switch and hides
        // the settings. Unchecked and running checks it and shows them. Unchecked and idle opens
        // the interact panel. In the checked-and-running case the switch is left as it is here;
        // handleLinkEvent code 15 is what applies the unchecked-and-hidden state.
        boolean isSwitchChecked = functionSwitch.isChecked();
        boolean isInteractRunning = isInteractRunning();
        if (isSwitchChecked) {
            //close interact
            LogUtils.warn("garvinia_link", "try close interact, function is " + isInteractRunning);
            if (isInteractRunning) {
                interruptLiveForced();
            } else {
                functionSwitch.setChecked(false);
                linkSettingContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            //open interact
            LogUtils.warn("garvinia_link", "try open interact, function is " + isInteractRunning);
            if (isInteractRunning) {
                functionSwitch.setChecked(true);
                linkSettingContainer.setVisibility(View.VISIBLE);
            } else {
                openInteractPanel();
            }
        }
        // Returns Unit so that it fits the callback type that DebouncedClickListener takes in
        // onCreateView.
        return Unit.INSTANCE;
    }

    private void interruptLiveForced() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17916).isSupported) {
            return;
        }
        // Calls setLiveTitle("stop_normally") on the anchor service when the provider gives one.
        // With no instance, nothing happens and the switch stays checked.
        InteractAnchorService service = InteractAnchorService.Companion.getProvider().getInstance();
        if (service != null) {
            service.setLiveTitle("stop_normally");
        }
    }

    public final void onBraveVelStateChanged(BraveVelConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 17917).isSupported) {
            return;
        }

        // Runs on every emission of the paid interact-audience config subscribed in onCreateView.
        // The config argument only goes to PatchProxy; both branches read state through
        // BraveVelConfig and BraveVelUtils instead.
        if (BraveVelConfig.isEnabled()) {
            onPlayModeBraveVelStateChanged(config);
        } else if (!PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 17925).isSupported) {
            if (BraveVelUtils.isPaidEntranceEnabled()) {
                String stateText;
                // When audience payment is active, the payment row shows the leave-time text and
                // the mode row is reset to the common-mode label. Otherwise the payment row shows
                // the close label and the mode row keeps its text.
                if (BraveVelUtils.isInteractAudiencePaid()) {
                    stateText = BraveVelUtils.getLeaveTimeText();
                    paymentModeState.setText(ScreenUtils2.getString(R.string.garvinia_interact_audience_link_payment_comm_mode));
                } else {
                    stateText = ScreenUtils2.getString(R.string.garvinia_label_close);
                }
                paymentState.setText(stateText);
                applicationReasonState.setText(BraveVelUtils.buildApplyReason());
            } else {
                // With the paid entrance disabled, both the payment and application-reason rows
                // are hidden. Only initBraveVelSettingView and showCommonPaidModeSetting make them
                // visible again.
                paymentContainer.setVisibility(View.GONE);
                applicationReasonContainer.setVisibility(View.GONE);
            }
        }
    }

    private void onPlayModeBraveVelStateChanged(BraveVelConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 17887).isSupported) {
            return;
        }
        // In the play-mode layout the state label shows open or close from isAudiencePaidActive,
        // and the whole entrance is hidden once the paid entrance is disabled.
        if (BraveVelUtils.isPaidEntranceEnabled()) {
            String text = ScreenUtils2.getString(BraveVelUtils.isAudiencePaidActive() ? R.string.garvinia_paid_link_state_open : R.string.garvinia_paid_link_state_close);
            braveVelState.setText(text);
        } else {
            braveVelPlayModeEntrance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17889).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Subscribes before the view exists. handleLinkEvent runs on the main thread until
        // onDestroy disposes the subscription along with the others.
        Disposable setting = EventBus.getInstance().observeMain(CodeDataHolder.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleLinkEvent);
        disposables.add(setting);
    }

    public final void handleLinkEvent(CodeDataHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17924).isSupported) {
            return;
        }
        // Code 14 applies the same checked-and-visible state as toggleInteract's open path, and 15
        // applies the unchecked-and-hidden state of its close path. Code 16 sets the mode label to
        // bidding and calls hostView.onRetry. Any other code is ignored.
        if (holder.code == 14) {
            functionSwitch.setChecked(true);
            linkSettingContainer.setVisibility(View.VISIBLE);
        } else if (holder.code == 15) {
            functionSwitch.setChecked(false);
            linkSettingContainer.setVisibility(View.INVISIBLE);
        } else if (holder.code == 16) {
            paymentModeState.setText(ScreenUtils2.getString(R.string.garvinia_interact_audience_link_payment_bidding_mode));
            hostView.onRetry();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17895);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Every findViewById below runs before the init and listener code further down, because
        // that code reads these fields.
        View view = inflater.inflate(R.layout.garvinia_fragment_interact_audience_setting_v2, container, false);
        linkSettingContainer = view.findViewById(R.id.link_setting_container);
        braveVelSetting = view.findViewById(R.id.ll_paid_link_setting);
        braveVelPlayModeEntrance = view.findViewById(R.id.cl_paid_link_playmode_entrance);
        braveVelState = view.findViewById(R.id.tv_paid_link_state);
        braveVelStateContainer = view.findViewById(R.id.ll_paid_link_state);
        functionSwitch = view.findViewById(R.id.audience_link_function_switch);
        functionSwitchContainer = view.findViewById(R.id.audience_link_function_switch_container);
        needVerifySwitch = view.findViewById(R.id.switch_need_verify);
        onlyFollowerSwitch = view.findViewById(R.id.switch_only_accept_follower);
        needInviteSwitch = view.findViewById(R.id.switch_need_invite);
        sendGiftSwitch = view.findViewById(R.id.switch_send_gift);
        allowSendGiftView = view.findViewById(R.id.allow_send_gift);
        adminOperateSwitch = view.findViewById(R.id.switch_support_admin_operate);
        adminOperateView = view.findViewById(R.id.support_admin_operate);

        alertContainer = view.findViewById(R.id.alert_container);
        alertState = view.findViewById(R.id.alert_state);

        paymentContainer = view.findViewById(R.id.payment_container);
        paymentGuideDot = view.findViewById(R.id.payment_guide_dot);
        paymentState = view.findViewById(R.id.payment_state);
        paymentOption = view.findViewById(R.id.payment_option);
        paymentSwitchContainer = view.findViewById(R.id.payment_switch_container);
        payLinkSwitch = view.findViewById(R.id.audience_pay_link_switch);
        paymentModeContainer = view.findViewById(R.id.payment_mode_container);
        paymentModeState = view.findViewById(R.id.payment_mode_state);
        paymentModeGuideDot = view.findViewById(R.id.payment_mode_guide_dot);
        playModeGuideDot = view.findViewById(R.id.payment_playmode_guide_dot);
        historyBillContainer = view.findViewById(R.id.history_bill_container);
        micAssessContainer = view.findViewById(R.id.link_mic_assess_container);
        applicationReasonContainer = view.findViewById(R.id.application_reason_container);
        applicationReasonState = view.findViewById(R.id.application_reason_state);
        applicationReasonOption = view.findViewById(R.id.application_reason_option);
        // Switches are seeded from the stored values before their listeners are attached further
        // down, so seeding them sends no update request.
        needInviteSwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());
        needVerifySwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
        onlyFollowerSwitch.setChecked(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
        sendGiftSwitch.setChecked(LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.getValue());
        adminOperateSwitch.setChecked(LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.getValue());

        // The alert row shows only when OptGroupSettings enables anchor options. Tapping it opens
        // AudienceAlertDialog for the room and dismisses the host panel, and its state text is the
        // dialog's current selection text.
        if (OptGroupSettings.INSTANCE.isAnchorOptEnabled()) {
            alertContainer.setVisibility(View.VISIBLE);
        } else {
            alertContainer.setVisibility(View.GONE);
        }

        alertContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17892).isSupported) {
                return;
            }
            new AudienceAlertDialog(getContext(), room, null).show();
            hostView.dismiss();
        });
        alertState.setText(AudienceAlertDialog.getSelectionText());

        // This block has its own PatchProxy guard. BraveVelConfig.isEnabled picks one of the two
        // paid-link layouts and sets the other to GONE. The chosen layout is visible only when the
        // paid entrance is enabled, but its init method runs either way. The rechargeable-show
        // event is reported only when the entrance is shown.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17907).isSupported) {
            boolean isBraveVelSettingEntranceShown = BraveVelUtils.isPaidEntranceEnabled();
            if (BraveVelConfig.isEnabled()) {
                braveVelPlayModeEntrance.setVisibility(isBraveVelSettingEntranceShown ? View.VISIBLE : View.GONE);
                braveVelSetting.setVisibility(View.GONE);
                initPlayModeEntranceView();
            } else {
                braveVelSetting.setVisibility(isBraveVelSettingEntranceShown ? View.VISIBLE : View.GONE);
                braveVelPlayModeEntrance.setVisibility(View.GONE);

                // This runs before the payLinkSwitch listener is attached below, so the setChecked
                // call in showBidModeSetting does not trigger updatePaymentMode or the open/close
                // logging.
                initBraveVelSettingView();
            }

            if (isBraveVelSettingEntranceShown) {
                PlayModeReporter.reportRechargeableShow(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
            }
        }
        // The mic-assessment and bill-history rows get visibility and click listeners only when
        // the bidding config is enabled; otherwise they keep their layout state.
        if (LiveSettingKeys.LINK_BIDDING_CONFIG.getValue().enabled) {
            micAssessContainer.setVisibility(View.VISIBLE);
            micAssessContainer.setOnClickListener(this::openBiddingPanel);
            historyBillContainer.setVisibility(View.VISIBLE);
            historyBillContainer.setOnClickListener(this::onBillHistoryClicked);
        }

        // Each emission of the paid interact-audience config re-runs onBraveVelStateChanged on the
        // main thread, which keeps the paid labels current while the page stays open.
        Disposable observe = LinkInternalService2.getInstance().getPaidInteractAudienceConfig().asObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBraveVelStateChanged);
        disposables.add(observe);

        // The switch itself takes no taps. The container handles them through
        // DebouncedClickListener with a 1000 ms interval, and that listener calls toggleInteract.
        functionSwitch.setClickable(false);
        functionSwitchContainer.setOnClickListener(new DebouncedClickListener(this::toggleInteract, 1000L));
        onlyFollowerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17878).isSupported) {
                    return;
                }
                // Each of the three chat switches sends a full snapshot under scene 2: its own key
                // carries the new value and the other two keys carry their stored values. For
                // example, turning this on while verify is stored false and invite is stored true
                // sends follower=true, verify=false and invite=true.
                Map<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key, checked);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());

                // When room is null no request is sent, so the stored value is not updated even
                // though the switch has moved.
                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                            settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(
                                    new Consumer<ApiResponse>() {
                                        @Override
                                        public void accept(ApiResponse response) {
                                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17877).isSupported) {
                                                return;
                                            }
                                            LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.setValue(checked);
                                            //修改成功后，存储最新的状态
                                        }
                                    }, error -> {
                                        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17879).isSupported) {
                                            return;
                                        }
                                        // Only an ApiException sets the switch back to !checked,
                                        // after showing its prompt and logging its code. Any other
                                        // error is logged by message only, and the switch stays
                                        // where the user put it.
                                        if (error instanceof ApiException) {
                                            ApiException e = (ApiException) error;
                                            if (!TextUtils.isEmpty(e.getPrompt())) {
                                                ToastUtils.showToast(e.getPrompt());
                                            }
                                            // 改变失败，恢复以前的状态
                                            onlyFollowerSwitch.setChecked(!checked);
                                            LogUtils.error("garvinia_link",
                                                    e.getErrorCode() + "");
                                        } else {
                                            LogUtils.error("garvinia_link",
                                                    error.getMessage());
                                        }
                                    }));
                }
            }
        });
        payLinkSwitch.setOnCheckedChangeListener((compoundButton, bChecked) -> {
            if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(bChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17909).isSupported) {
                return;
            }
            // Turning the switch on only shows the mode row, adds its red dot until the mode guide
            // flag is set, and logs. Turning it off calls updatePaymentMode, which hides the mode
            // row only after the server accepts the change.
            if (bChecked) {
                paymentModeContainer.setVisibility(View.VISIBLE);
                boolean paymentModeGuideShown = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_MODE_RED_DOT_GUIDE.getValue();
                if (!paymentModeGuideShown) {
                    paymentModeGuideDot.setVisibility(View.VISIBLE);
                }
                AudienceConnectionLogger.INSTANCE.logRechargeableOpen(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
            } else {
                updatePaymentMode();
                AudienceConnectionLogger.INSTANCE.logRechargeableClose(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
            }
        });
        needVerifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {

                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17881).isSupported) {
                    return;
                }

                // This is the same three-key snapshot as the follower switch, except that the
                // verify key takes the new value.
                Map<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);

                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key, checked);
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.getValue());

                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                            settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(
                                    new Consumer<ApiResponse>() {
                                        @Override
                                        public void accept(ApiResponse response) {
                                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17880).isSupported) {
                                                return;
                                            }
                                            LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.setValue(checked);
                                        }
                                    }, error -> {
                                        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17882).isSupported) {
                                            return;
                                        }
                                        if (error instanceof ApiException) {
                                            ApiException e = (ApiException) error;
                                            if (!TextUtils.isEmpty(e.getPrompt())) {
                                                ToastUtils.showToast(e.getPrompt());
                                            }
                                            // The stored value is still the old one here, because
                                            // only the success callback writes it.
                                            needVerifySwitch.setChecked(!checked);
                                            LogUtils.error("garvinia_link",
                                                    e.getErrorCode() + "");
                                        } else {
                                            LogUtils.error("garvinia_link",
                                                    error.getMessage());
                                        }
                                    }));
                }
            }
        });

        needInviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {

                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17884).isSupported) {
                    return;
                }

                // This is the same three-key snapshot again, with the invite key taking the new
                // value.
                Map<String, Object> settings = new HashMap<>();
                settings.put("scene", 2);

                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.key,
                        LiveSettingKeys2.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.getValue());
                settings.put(LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.key, checked);

                if (room != null) {
                    disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                            settings)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(
                                    new Consumer<ApiResponse>() {
                                        @Override
                                        public void accept(ApiResponse response) {
                                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17883).isSupported) {
                                                return;
                                            }
                                            LiveSettingKeys2.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.setValue(checked);
                                        }
                                    }, error -> {
                                        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17885).isSupported) {
                                            return;
                                        }
                                        if (error instanceof ApiException) {
                                            ApiException e = (ApiException) error;
                                            if (!TextUtils.isEmpty(e.getPrompt())) {
                                                ToastUtils.showToast(e.getPrompt());
                                            }
                                            needInviteSwitch.setChecked(!checked);
                                            LogUtils.error("garvinia_link",
                                                    e.getErrorCode() + "");
                                        } else {
                                            LogUtils.error("garvinia_link",
                                                    error.getMessage());
                                        }
                                    }));
                }
            }
        });

        // The gift row shows only when both the enable and enableAnchorSetting flags of
        // SEND_GIFT_TO_LINKER_SETTING are on. Otherwise it is hidden and its switch gets no
        // listener.
        if (LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().enable && LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().enableAnchorSetting) {
            allowSendGiftView.setVisibility(View.VISIBLE);
            LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
            boolean audienceGiftAllow = LiveSettingKeys.LIVE_SWITCH_GUEST_SEND_GIFT.getValue();
            sendGiftSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17904).isSupported) {
                    return;
                }
                // The gift and admin switches use scene 4 with an incremental_update array holding
                // one key/value object, where on maps to 1 and off to 2. For example, turning
                // gifts off sends [{"key":13,"value":2}]. A JSONException is only printed, and the
                // request then goes out without incremental_update.
                Map<String, Object> setting = new HashMap<>();
                setting.put("scene", 4);
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                try {
                    object.put("key", 13);
                    object.put("value", checked ? 1 : 2);
                    array.put(object);
                    setting.put("incremental_update", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                        setting)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                response -> {
                                    if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 17914).isSupported) {
                                        return;
                                    }
                                    //修改成功后，存储最新的状态
                                    LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.setValue(checked);
                                    // 埋点
                                    {
                                        // The tracking event is sent only after success. anchor_id
                                        // and room_id are added when room is set, and
                                        // gift_guest_switch_type reports on or off.
                                        HashMap<String, String> param = new HashMap<>();
                                        if (room != null) {
                                            LiveUtils.putOwnerUserId(room, param, "anchor_id");
                                            LiveUtils.putRoomId(room, param, "room_id");
                                        }
                                        param.put("send_gift_scene", ServiceLocator.getService(IInteractService.class).changeMode2String(2));
                                        param.put("room_orientation", portrait ? "0" : "1");
                                        param.put("gift_guest_switch_type", checked ? "on" : "off");
                                        EventTracker.getInstance().sendLog("gift_guest_switch", param, EventParams.class, Room.class);
                                    }
                                }, (error) -> {
                                    // Restores the switch to the stored value. Success has not
                                    // overwritten that value yet, so it is the state from before
                                    // this change.
                                    onSwitchUpdateFailed(error, sendGiftSwitch, LiveSettingKeys2.INTIMATE_SUPPORT_SEND_GIFT_TO_LINKER.getValue());
                                }));
            });

        } else {
            allowSendGiftView.setVisibility(View.GONE);
        }

        // The admin row shows only when both the talk-room admin-operate and the anchor
        // admin-operate settings are on. Otherwise it is hidden and its switch gets no listener.
        if (LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE.getValue() && LiveSettingKeys.LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR.getValue()) {
            adminOperateView.setVisibility(View.VISIBLE);
            adminOperateSwitch.setOnCheckedChangeListener(((compoundButton, isOpen) -> {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17912).isSupported) {
                    return;
                }
                // Uses the same incremental shape as the gift switch, with key 24 and on mapping
                // to 1 and off to 2.
                Map<String, Object> setting = new HashMap<>();
                setting.put("scene", 4);
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                try {
                    object.put("key", 24);
                    object.put("value", isOpen ? 1 : 2);
                    array.put(object);
                    setting.put("incremental_update", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                        setting)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                item -> {
                                    if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), item}, null, changeQuickRedirect, true, 17891).isSupported) {
                                        return;
                                    }
                                    // Stores the new value, then logs the admin authorization
                                    // change with the source "interact_chat".
                                    LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(isOpen);

                                    LinkLogger.logAdminAuthorizationSwitch(isOpen, "interact_chat");
                                },
                                (error) -> {
                                    onSwitchUpdateFailed(error, adminOperateSwitch, LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.getValue());
                                }));
            }));
        } else {
            adminOperateView.setVisibility(View.GONE);
        }

        return view;
    }

    // A failed switch update shows the server's prompt, logs the error and puts the switch back to
    // the stored value.
    private void onSwitchUpdateFailed(Throwable error, Switch switchView, boolean storedValue) {
        // Unlike the three chat switches, this restores the switch for every error type, not just
        // ApiException.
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
        switchView.setChecked(storedValue);
    }

    private void initBraveVelSettingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17910).isSupported) {
            return;
        }
        // The BidViewModel is scoped to the hosting activity, so getContext() must be a
        // FragmentActivity. The same instance serves the bid-mode rows and the pending-panel check
        // below.
        BidViewModel bidViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(BidViewModel.class);
        if (isBiddingAvailable(bidViewModel)) {
            showBidModeSetting(bidViewModel);
        } else {
            showCommonPaidModeSetting();
        }

        // Runs after the rows are set up, so a pending request to open the paid setting page can
        // be served right away.
        handlePaymentModeEntranceShowStateChanged(bidViewModel);

        // The payment guide is marked as shown each time this layout is built.
        LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN.setValue(Boolean.TRUE);

        applicationReasonContainer.setVisibility(View.VISIBLE);
        applicationReasonState.setText(BraveVelUtils.buildApplyReason());

        applicationReasonOption.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17903).isSupported) {
                return;
            }
            // 唤起应聘理由设置页
            String applicationReason = paymentConfig.applicationReasonSchema;
            // With an empty applicationReasonSchema the tap does nothing. Otherwise the URL gets
            // reason_required, reason_template_manual and reason_template_default from stored
            // settings, and the handler's return value is logged together with the URL.
            if (!TextUtils.isEmpty(applicationReason)) {
                Map<String, String> params = new HashMap<>();

                params.put("reason_required", LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.getValue().toString());
                params.put("reason_template_manual", LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.getValue());
                params.put("reason_template_default", LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_DEFAULT.getValue());

                String schemaUrl = SchemaUrlUtils.INSTANCE.buildSchemaUrlWithParams(applicationReason, params);
                String log = "application reason setting handle="
                        + ServiceLocator.getService(ILiveActionHandler.class).handle(getContext(), schemaUrl) + " " + schemaUrl;
                LogUtils.info("garvinia_link_paid", log);
            }
        });
    }

    private void initPlayModeEntranceView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17926).isSupported) {
            return;
        }
        // Uses the same open/close label as onPlayModeBraveVelStateChanged. The play-mode
        // guide-shown flag is set on every build, while the red dot stays until the click flag is
        // set.
        String stateText = ScreenUtils2.getString(BraveVelUtils.isAudiencePaidActive() ? R.string.garvinia_paid_link_state_open : R.string.garvinia_paid_link_state_close);
        braveVelState.setText(stateText);

        LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_GUIDE_SHOWN_PLAYMODE.setValue(Boolean.TRUE);
        boolean isPlayModeEntryClickGuideShown = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN_PLAYMODE.getValue();
        if (!isPlayModeEntryClickGuideShown) {
            playModeGuideDot.setVisibility(View.VISIBLE);
        }

        braveVelStateContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17901).isSupported) {
                return;
            }
            //1、唤起互动设置页
            openLinkSettingPanel(getContext());
            //2、红点消失
            playModeGuideDot.setVisibility(View.GONE);
            //3、互动设置关闭
            LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN_PLAYMODE.setValue(Boolean.TRUE);
            // Dismisses the host panel after opening the link setting panel, saving the click flag
            // first so the dot stays hidden on the next build.
            hostView.dismiss();
        });
    }

    private void handlePaymentModeEntranceShowStateChanged(BidViewModel bidViewModel) {
        if (PatchProxy.proxy(new Object[]{bidViewModel}, this, changeQuickRedirect, false, 17888).isSupported) {
            return;
        }
        // A null LiveRoomViewModel returns early, which leaves any pending open-panel request in
        // place.
        LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate();
        if (liveRoomViewModel == null) {
            return;
        }
        int toShowPanelValue = liveRoomViewModel.getOpenPanelType().getValue();
        // A pending PAID_LINK_SETTING_PANEL request opens the bid page when bidding is available
        // and audience paid is active, or the common payment page when bidding is unavailable and
        // interact audience is paid. Any other combination opens nothing.
        if (toShowPanelValue == LinkPanelType.PAID_LINK_SETTING_PANEL.getValue()) {
            if (isBiddingAvailable(bidViewModel)) {
                if (BraveVelUtils.isAudiencePaidActive()) {
                    showPaidModeSetting(bidViewModel);
                }
            } else {
                if (BraveVelUtils.isInteractAudiencePaid()) {
                    showCommonPaymentSetting();
                }
            }
        }
        // Past the null check the request is always reset to NONE, so each request is served at
        // most once.
        liveRoomViewModel.getOpenPanelType().setValue(LinkPanelType.NONE.getValue());
    }

    private void showCommonPaidModeSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17897).isSupported) {
            return;
        }
        // The state text is the leave-time text when interact audience is paid, and the close
        // label otherwise. The red dot shows until INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN is
        // set, which happens in showCommonPaymentSetting.
        paymentContainer.setVisibility(View.VISIBLE);

        String stateText = BraveVelUtils.isInteractAudiencePaid() ? BraveVelUtils.getLeaveTimeText() : ScreenUtils2.getString(R.string.garvinia_label_close);
        boolean isShowGuide = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN.getValue();
        if (!isShowGuide) {
            paymentGuideDot.setVisibility(View.VISIBLE);
        }
        paymentState.setText(stateText);
        paymentOption.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17900).isSupported) {
                return;
            }
            // 唤起消耗时间设置页
            showCommonPaymentSetting();
        });
    }

    private void showBidModeSetting(BidViewModel bidViewModel) {
        if (PatchProxy.proxy(new Object[]{bidViewModel}, this, changeQuickRedirect, false, 17927).isSupported) {
            return;
        }
        // Only the switch row is forced visible here; the mode row appears only when the switch
        // ends up checked.
        paymentSwitchContainer.setVisibility(View.VISIBLE);
        // The switch is seeded with the negation of isBraveVelEnabled, so it shows checked when
        // linkMoMode is neither 0 nor 2 or paid link is not allowed, and unchecked otherwise.
        boolean isBraveVelEnabled = !isBraveVelEnabled(bidViewModel);
        payLinkSwitch.setChecked(isBraveVelEnabled);
        //展示支出方案入口(保证有开关)
        if (payLinkSwitch.isChecked()) {
            paymentModeContainer.setVisibility(View.VISIBLE);

            boolean paymentModeGuideShown = LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_MODE_RED_DOT_GUIDE.getValue();
            if (!paymentModeGuideShown) {
                paymentModeGuideDot.setVisibility(View.VISIBLE);
            }
        }

        // This calls isBraveVelEnabled without the negation used for the switch above. When it is
        // true the "waiting to open" text shows; otherwise the text depends on isBiddingMode.
        String stateText = isBraveVelEnabled(bidViewModel) ?
                ScreenUtils2.getString(R.string.garvinia_interact_audience_link_payment_waiting_to_open)
                : (bidViewModel.isBiddingMode() ?
                ScreenUtils2.getString(R.string.garvinia_interact_audience_link_payment_bidding_mode)
                : ScreenUtils2.getString(R.string.garvinia_interact_audience_link_payment_comm_mode));
        paymentModeState.setText(stateText);

        // The mode row opens the same page that a pending panel request would open in
        // handlePaymentModeEntranceShowStateChanged.
        paymentModeContainer.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{bidViewModel, v}, this, changeQuickRedirect, false, 17915).isSupported) {
                return;
            }
            showPaidModeSetting(bidViewModel);
        });
    }

    public final void showPaidModeSetting(BidViewModel bidViewModel) {
        if (PatchProxy.proxy(new Object[]{bidViewModel}, this, changeQuickRedirect, false, 17919).isSupported) {
            return;
        }
        // Builds the page URL from the bidding config. start_price and link_duration are added
        // only when present, and paid_mode is "1" in bidding mode and "0" otherwise. For example,
        // bidding mode with startPrice 10 and no linkDuration gives start_price=10, paid_count,
        // limit_time, paid_mode=1 and height=483.
        String payMode = LiveSettingKeys.LINK_BIDDING_CONFIG.getValue().paymentModeUrl;
        if (!TextUtils.isEmpty(payMode)) {
            Map<String, String> params = new HashMap<>();
            if (bidViewModel.auctionConfig.getValue() != null) {
                if (bidViewModel.auctionConfig.getValue().startPrice != null) {
                    params.put("start_price", bidViewModel.auctionConfig.getValue().startPrice.toString());
                }
                if (bidViewModel.auctionConfig.getValue().linkDuration != null) {
                    params.put("link_duration", bidViewModel.auctionConfig.getValue().linkDuration.toString());
                }
            }
            params.put("paid_count", String.valueOf(BraveVelConfig.getPaidCount()));
            params.put("limit_time", String.valueOf(BraveVelConfig.getLimitTime()));
            if (bidViewModel.isBiddingMode()) {
                params.put("paid_mode", "1");
            } else {
                params.put("paid_mode", "0");
            }
            params.put("height", "483");

            String schemaUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(payMode, params);
            String log = "setting panel handle="
                    + ServiceLocator.getService(ILiveActionHandler.class).handle(getContext(), schemaUrl) + " " + schemaUrl;
            LogUtils.info("garvinia_link_paid", log);
        }
        // The guide dot is cleared and its flag saved even when paymentModeUrl is empty and no
        // page opens.
        paymentModeGuideDot.setVisibility(View.GONE);
        LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_MODE_RED_DOT_GUIDE.setValue(Boolean.TRUE);

        AudienceConnectionLogger.INSTANCE.logRechargeableModeClick(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
    }

    public final void showCommonPaymentSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17894).isSupported) {
            return;
        }
        // paymentConfig was read when the fragment was constructed, so a later change to
        // LINK_PAYMENT_CONFIG is not seen here.
        final String settingConfig = paymentConfig.paidTurnonSchema;
        if (!TextUtils.isEmpty(settingConfig)) {
            Map<String, String> params = new HashMap<>();
            params.put("paid_count", String.valueOf(BraveVelConfig.getPaidCount()));
            params.put("limit_time", String.valueOf(BraveVelConfig.getLimitTime()));
            params.put("height", "483");

            String schemaUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(settingConfig, params);
            String log = "setting panel handle="
                    + ServiceLocator.getService(ILiveActionHandler.class).handle(getContext(), schemaUrl) + " " + schemaUrl;
            LogUtils.info("garvinia_link_paid", log);
        }
        // Clears the dot and sets the click flag whether or not a page opened, so the dot in
        // showCommonPaidModeSetting stays hidden on later builds.
        paymentGuideDot.setVisibility(View.GONE);
        LiveSettingKeys2.INTERACT_AUDIENCE_PAYMENT_CLICK_GUIDE_SHOWN.setValue(Boolean.TRUE);
    }

    public void openBiddingPanel(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17920).isSupported) {
            return;
        }
        // Sends the owner id and nickname as service-provider fields; String.valueOf turns a null
        // nickname into the text "null". An empty micAssessUrl opens nothing.
        final String sytaToAssessUrl = LiveSettingKeys.LINK_BIDDING_CONFIG.getValue().micAssessUrl;
        if (!TextUtils.isEmpty(sytaToAssessUrl)) {
            Map<String, String> params = new HashMap<>();

            params.put("service_provider_id", String.valueOf(room.ownerUserId));
            params.put("service_provider_name", String.valueOf(room.getOwner().getNickName()));

            String schemaUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(sytaToAssessUrl, params);
            String log = "setting panel handle="
                    + ServiceLocator.getService(ILiveActionHandler.class).handle(getContext(), schemaUrl) + " " + schemaUrl;
            LogUtils.info("garvinia_link_paid", log);
        }
    }

    public void onBillHistoryClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17913).isSupported) {
            return;
        }
        final String billUrl = LiveSettingKeys.LINK_BIDDING_CONFIG.getValue().billHistoryUrl;
        if (!TextUtils.isEmpty(billUrl)) {
            Map<String, String> params = new HashMap<>();
            params.put("service_provider_id", String.valueOf(room.ownerUserId));

            // The start time is seven days before now in epoch seconds: 7*24*60*60 = 604800. At
            // now = 1,000,000,000,000 ms that gives 1,000,000,000 − 604,800 = 999,395,200.
            long startTime = (System.currentTimeMillis() / 1000) - 7 * 24 * 60 * 60;
            params.put("start_time", String.valueOf(startTime));

            String schemaUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(billUrl, params);
            String log = "setting panel handle="
                    + ServiceLocator.getService(ILiveActionHandler.class).handle(getContext(), schemaUrl) + " " + schemaUrl;
            LogUtils.info("garvinia_link_paid", log);
        }

        // Logged even when billHistoryUrl is empty and no page opened.
        AudienceConnectionLogger.INSTANCE.logRechargeableHistoryClick(String.valueOf(room.ownerUserId), String.valueOf(room.getId()));
    }

    public final void updatePaymentMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17911).isSupported) {
            return;
        }
        // Sends one scene-4 incremental update with three entries: keys 41 and 42 set to 0, and
        // key 57 set to 2.
        Map<String, Object> setting = new HashMap<>();
        setting.put("scene", 4);
        JSONArray array = new JSONArray();
        try {
            JSONObject object1 = new JSONObject();
            object1.put("key", 41);
            object1.put("value", 0);

            JSONObject object2 = new JSONObject();
            object2.put("key", 42);
            object2.put("value", 0);

            JSONObject object3 = new JSONObject();
            object3.put("key", 57);
            object3.put("value", 2);

            array.put(object1);
            array.put(object2);
            array.put(object3);
            setting.put("incremental_update", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposables.add(NetworkManager.getInstance().getService(LinkApi.class).updateSetting(room.getId(),
                setting)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        response -> {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17923).isSupported) {
                                return;
                            }
                            // The mode row is hidden only once the server accepts; until then it
                            // stays as it was.
                            paymentModeContainer.setVisibility(View.GONE);
                            LogUtils.debug("garvinia_link", "updatePaymentModeSetting");
                        }, (error) -> {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17908).isSupported) {
                                return;
                            }
                            // On ApiException the pay-link switch is checked again, which runs its
                            // listener's on branch and shows the mode row again. Other errors are
                            // only logged, and the switch stays off.
                            if (error instanceof ApiException) {
                                ApiException e = (ApiException) error;
                                if (!TextUtils.isEmpty(e.getPrompt())) {
                                    ToastUtils.showToast(e.getPrompt());
                                }
                                // 改变失败，恢复以前的状态
                                payLinkSwitch.setChecked(true);
                                LogUtils.error("garvinia_link", e.getErrorCode() + "");
                            } else {
                                LogUtils.error("garvinia_link", error.getMessage());
                            }
                        }));
    }

    @Override
    public View getLeftView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17918);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Builds a 32 dp square back button with an RTL-aware image. Tapping it calls
        // hostView.onRetry, and its accessibility label is the back string.
        AutoRTLImageView imageView = new AutoRTLImageView(getContext(), null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils2.dpToPxInt(32.0F), ScreenUtils2.dpToPxInt(32.0F));
        imageView.setLayoutParams(layoutParams);
        Drawable drawable = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_pk_back);
        imageView.setImageDrawable(drawable);

        imageView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17922).isSupported) {
                return;
            }
            hostView.onRetry();
        });
        AccessibilityUtils.setButtonAccessibility(imageView, ScreenUtils2.getString(R.string.garvinia_label_back), true);
        return imageView;
    }

    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17921);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getString(R.string.garvinia_interact_audience_setting_title_new);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17902).isSupported) {
            return;
        }
        // After dispose, CompositeDisposable disposes anything added later right away, so a
        // request started after onDestroy is cancelled at once.
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * A field initializer runs during construction even though it is declared last, so every
     * method sees the config as it was when the fragment was created.
     */
    public final PayLinkSchemas paymentConfig = LiveSettingKeys.LINK_PAYMENT_CONFIG.getValue();
}
