/*
 * Bottom-sheet dialog of actions on one linked guest: mute or unmute, disconnect, open the gift
 * panel, show the profile card and switch the camera. The constructor reads the room from the
 * DataCenter and, when a voice-chat admin context exists, takes its mute and camera managers from
 * it. onCreate binds the buttons and picks which ones show from the guest's silence status, camera
 * availability and the viewer's role. Clicks route by view id into per-action methods that branch
 * on anchor mode, operate permission and whether the guest is the current user. Mute and unmute
 * requests show a non-cancelable progress dialog that the mute manager's listener callbacks,
 * registered only while the window is attached, close before toasting the outcome.
 */
package app.live.interact.scene;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.ui.picker.PositionedDialog;
import app.events.EventBus;
import app.live.room.LiveRoomViewModel;
import live.interact.scene.RoomSceneProvider;
import app.live.events.CodeDataHolder;
import app.live.ui2.CommonDialog;
import app.live.ui2.ConfirmDialog;
import app.common.util.ActivityUtils;
import app.common.util.ErrorToaster;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.live.sdk.feature.interact.link.event.AdminOperation;
import app.link.event.LinkLogger;
import app.link.event.SytaToReporter;
import app.link.event.FenneVanFeedbackSettings;
import app.sytato.platform.model.LinkPlayerInfo;
import g.a.a.b.a.r.callback.LinkUserManager;
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog;
import app.live.ktv.linkutil.KtvLinkHelper;
import app.live.degrade.VoiceChatAdminContext;
import app.live.degrade.VoiceChatRedirectHolder;
import app.link.camera.reply.InteractStateEditor;
import app.link.camera.reply.SceneTag;
import app.loading.ApiException;
import app.core.ServiceLocator;

import java.util.Objects;

/**
 * 连麦嘉宾管理弹层
 * 可对连麦用户进行：静音、取消静音、断开连麦、查看资料、开关摄像头、取消。
 */
public class GuestManageDialog extends PositionedDialog
        implements View.OnClickListener, VoiceChatMuteManager.MuteListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy result reports
     * isSupported, the method returns at once (or returns the proxy's result) without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared store: read for "data_room" in the constructor and written with
     * "cmd_interact_state_change" when the current user confirms leaving.
     */
    public DataCenter dataCenter;
    /**
     * When true, each action takes its first branch, which skips the operate-permission and self
     * checks.
     */
    public boolean anchorMode;
    /**
     * Guest shown by the dialog; when null, onCreate binds no views and updateActions returns
     * early.
     */
    public LinkPlayerInfo guestInfo;
    /** 静音管理器，可能为 null */
    public VoiceChatRedirectHolder muteManager;
    /** 摄像头状态管理器，可能为 null */
    public SceneTag cameraManager;
    public Room room;

    public TextView silenceButton;
    public TextView cancelSilenceButton;
    public TextView sendGiftButton;
    public TextView showProfileButton;
    public TextView disconnectButton;
    public TextView cancelButton;
    public TextView hintView;
    /**
     * Progress dialog built lazily by showInteractDialog and reused; closed by dismissDialog from
     * the mute callbacks.
     */
    public CommonDialog dialog;
    public TextView cameraSwitchButton;
    /**
     * Snapshot taken in the constructor and never refreshed; it picks the camera button label and
     * whether a click closes or opens the camera.
     */
    public boolean cameraOn;

    /**
     * Passed into logging and the feedback dialog, and compared with "seat" and "bottom" when the
     * current user leaves; the empty default matches neither.
     */
    public String position = "";

    /**
     * @param guest           麦位上的连麦用户
     * @param anchorMode      是否为主播模式
     */
    public GuestManageDialog(
            Context context, DataCenter dataCenter, LinkPlayerInfo guest,
            boolean anchorMode
    ) {
        super(context, true);
        this.dataCenter = dataCenter;
        this.anchorMode = anchorMode;
        // dataCenter is dereferenced here without a check, so a null DataCenter fails during
        // construction.
        room = (Room) dataCenter.get("data_room");
        guestInfo = guest;

        // With no admin context, both managers stay null and cameraOn stays false, so the mute
        // actions only dismiss and the camera button keeps its layout visibility.
        if (VoiceChatAdminContext.InviteControllerHolder.get() == null) {
            return;
        }
        muteManager = VoiceChatAdminContext.InviteControllerHolder.get().getRedirect();
        cameraManager = VoiceChatAdminContext.InviteControllerHolder.get().getMicSeatManager();
        if (guestInfo != null) {
            // cameraManager is cast to InteractStateEditor without a null check, and
            // guestInfo.user must be non-null here; the open state is looked up by the string id.
            cameraOn = ((InteractStateEditor) cameraManager).isCameraOpen(guestInfo.user.getIdStr());
        }
    }

    /**
     * Shows a non-cancelable progress dialog while a mute request is pending. Once built, the
     * dialog is kept, so later calls re-show it with the message it was first built with.
     */
    public final void showInteractDialog(int stringId) {
        if (PatchProxy.proxy(new Object[]{new Integer(stringId)}, this, changeQuickRedirect, false, 24631).isSupported) {
            return;
        }
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getContext(), 2)
                    .setMessage(stringId);
            // Turning off cancelable leaves the progress dialog up until a mute callback calls
            // dismissDialog.
            builder.params.cancelable = false;
            dialog = builder.create();
        }
        // Skipping show on an already visible dialog keeps repeated taps from stacking calls.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24620).isSupported) {
            return;
        }
        // Does nothing when the progress dialog was never built or is already hidden, so callbacks
        // may call it unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showOperationNotAllowed(AdminOperation action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 24626).isSupported) {
            return;
        }
        // The admin flag only chooses which of the two toasts appears; the blocked action is
        // reported in both cases.
        boolean isAdmin = ServiceLocator.getService(IUserService.class).user().isAdmin();
        if (isAdmin) {
            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room);
        } else {
            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room);
        }
        SytaToReporter.reportOperationNotAllowed(action);
    }

    public final boolean isKtvRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24624);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns the admin context's isInVoiceChat flag, or false when there is no context; this
        // flag decides whether disconnect dialogs carry the extra message.
        return VoiceChatAdminContext.InviteControllerHolder.get() != null &&
                VoiceChatAdminContext.InviteControllerHolder.get().isInVoiceChat();
    }

    public final void removeUser(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 24636).isSupported) {
            return;
        }
        // Hands the user to the admin context's onUserUpdated; a null user or missing context
        // makes this a no-op.
        if (VoiceChatAdminContext.InviteControllerHolder.get() != null && user != null) {
            VoiceChatAdminContext.InviteControllerHolder.get().onUserUpdated(user);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24616).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the window settings below set the sheet to full width,
        // wrapped height and bottom gravity.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.garvinia_dialog_interact_guest_manage, null);
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
        // A second proxy check guards the view-binding step; if it is supported or guestInfo is
        // null, all button fields stay null and no listeners are attached.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24618).isSupported && guestInfo != null) {
            silenceButton = findViewById(R.id.silence);
            cancelSilenceButton = findViewById(R.id.cancel_silence);
            disconnectButton = findViewById(R.id.disconnect);
            sendGiftButton = findViewById(R.id.send_gift);
            showProfileButton = findViewById(R.id.show_profile);
            cancelButton = findViewById(R.id.cancel);
            cameraSwitchButton  = findViewById(R.id.camera_switch);
            hintView = findViewById(R.id.hint);

            silenceButton.setOnClickListener(this);
            cancelSilenceButton.setOnClickListener(this);
            disconnectButton.setOnClickListener(this);
            sendGiftButton.setOnClickListener(this);
            showProfileButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            cameraSwitchButton.setOnClickListener(this);

            // Status 0 shows the mute button; 1, 2 and 3 show the unmute button instead; any other
            // value leaves both as the layout defines them.
            switch (guestInfo.silenceStatus) {
                case 0:
                    silenceButton.setVisibility(View.VISIBLE);
                    cancelSilenceButton.setVisibility(View.GONE);
                    break;
                case 1:
                case 3:
                    silenceButton.setVisibility(View.GONE);
                    UIUtils.setViewVisibility(cancelSilenceButton, View.VISIBLE);
                    break;
                case 2:
                    silenceButton.setVisibility(View.GONE);
                    cancelSilenceButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The button only becomes visible when the camera is available for this guest;
            // availability is checked by numeric id, while the open state was read by string id.
            if (cameraManager != null && ((InteractStateEditor) cameraManager).isCameraAvailable(guestInfo.user.getId())) {
                cameraSwitchButton.setVisibility(View.VISIBLE);
            }
            // Label reflects cameraOn: the close-camera text when it is on, the open-camera text
            // otherwise.
            cameraSwitchButton.setText(ScreenUtils2.getString(cameraOn ? R.string.garvinia_interact_close_camera : R.string.garvinia_interact_open_camera));
            // Runs last because it changes the visibility and text of views bound above.
            updateActions();
        }
    }

    /**
     * 更新动作
     */
    private void updateActions() {
        // Returns early on a supported proxy result or a missing guest, leaving the layout's
        // default visibility untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24638).isSupported || guestInfo == null) {
            return;
        }
        // The gift button is hidden here in every case, so sendGift cannot be reached from this
        // layout after setup.
        UIUtils.setViewVisibility(sendGiftButton, View.GONE);
        // True only for a viewer who is neither the anchor nor holds operate permission.
        boolean fromAudienceSeat =
                !anchorMode && !ServiceLocator.getService(IUserService.class).user().hasOperatePermission();
        boolean isSelf = guestInfo.user.getId() ==
                ServiceLocator.getService(IUserService.class).user().getCurrentUser().getId();
        // Only a plain audience member looking at their own seat hides the profile button and
        // hint; e.g. anchorMode false, no permission and guest id equal to the current id gives
        // true and true, taking the else branch.
        if (!fromAudienceSeat || !isSelf) {
            UIUtils.setViewVisibility(hintView, View.VISIBLE);
            // Repeats the isSelf comparison: one's own seat gets the self hint, anyone else a hint
            // formatted with the guest's nickname.
            if (guestInfo.user.getId() ==
                    ServiceLocator.getService(IUserService.class).user().getCurrentUser().getId()) {
                UIUtils.setText(hintView, ScreenUtils2.getString(R.string.garvinia_live_interact_hint_self));
            } else {
                UIUtils.setText(
                        hintView,
                        ScreenUtils2.getFormattedString(R.string.garvinia_live_interact_hint,
                                LinkPlayerInfo.formatNickName(guestInfo.user.getNickName()))
                );
            }

        } else {
            UIUtils.setViewVisibility(showProfileButton, View.GONE);
            UIUtils.setViewVisibility(hintView, View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24632).isSupported) {
            return;
        }
        if (view.getId() == R.id.silence) {
            silenceGuest();
        } else if (view.getId() == R.id.cancel_silence) {
            unSilenceGuest();
        } else if (view.getId() == R.id.disconnect) {
            // Leaving one's own seat while feedback is enabled opens the feedback dialog instead
            // of the disconnect confirm; every other case goes to showDisconnectDialog.
            long userId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
            if (userId == guestInfo.user.getId() &&
                    FenneVanFeedbackSettings.isFeedbackEnabled(anchorMode)) {
                // The sheet is closed before the feedback dialog is created.
                dismiss();
                CommonDialogFragment dialog = null;
                // The scene id comes from the room view model's current sub-scene when that is
                // available; otherwise the fixed value 5 is passed.
                if (LiveRoomViewModel.getOrCreate(dataCenter, 0L) != null
                        && Objects.requireNonNull(LiveRoomViewModel.getOrCreate(
                        dataCenter, 0L)).getVoiceFenneVanSubScene().getValue() != null) {
                    dialog = FenneVanFeedbackDialog.newInstance(
                            ((RoomSceneProvider) Objects.requireNonNull(LiveRoomViewModel.getOrCreate(
                                    dataCenter, 0L))
                                    .getVoiceFenneVanSubScene()
                                    .getValue())
                                    .getCurrentScene()
                                    .getSceneId(), anchorMode, position
                    );
                } else {
                    dialog = FenneVanFeedbackDialog.newInstance(5,
                            anchorMode, position);
                }
                // Casts the resolved activity to FragmentActivity, so the context must lead to one
                // for the feedback dialog to be shown.
                dialog.showSafely(((FragmentActivity) ActivityUtils.getActivity(getContext())).getSupportFragmentManager(), "FenneVanFeedbackDialog");
            } else {
                showDisconnectDialog();
            }
        } else if (view.getId() == R.id.send_gift) {
            sendGift();
        } else if (view.getId() == R.id.show_profile) {
            showProfile();
        } else if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.camera_switch) {
            // The camera action has its own proxy check, separate from the one guarding onClick.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24629).isSupported) {
                return;
            }
            if (cameraManager != null && guestInfo.user != null) {
                long userId = KtvLinkHelper.getCurrentUserId();
                // Only the guest can toggle their own camera; any other viewer sees the sheet
                // close with no camera change.
                if (userId != guestInfo.user.getId()) {
                    dismiss();
                    return;
                }

                if (cameraOn) {
                    ((InteractStateEditor) cameraManager).closeCamera(guestInfo.user.getId());
                } else {
                    ((InteractStateEditor) cameraManager).openCamera(guestInfo.user.getId());
                }
                // Logs the intended new state, which is the opposite of the cameraOn snapshot read
                // before the toggle.
                LinkLogger.logUserCameraOpenClick(guestInfo.user.getIdStr(), !cameraOn);
                dismiss();
            } else {
                // Without a camera manager or guest user, the click only closes the sheet.
                dismiss();
            }
        }
    }

    private void sendGift() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24637).isSupported) {
            return;
        }
        // Dismisses first, then opens the gift dialog for the guest; the dataCenter check is the
        // only gate on opening it.
        dismiss();
        if (dataCenter != null) {
            IGiftCoreService service = ServiceLocator.getService(IGiftCoreService.class);
            service.openGiftDialog(guestInfo.user);
        }
    }

    private void showProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24617).isSupported) {
            return;
        }
        dismiss();
        // The profile card is not opened directly: a UserProfileEvent with fixed report tags and
        // send-gift enabled is posted on the event bus for its subscriber to handle.
        EventBus.getInstance().post(
                new UserProfileEvent(guestInfo.user)
                        .setClickUserPosition("pk_linked_audience")
                        .setReportSource("audience_audio")
                        .setReportType("data_card_linked_audience")
                        .setShowSendGift(true)
        );
    }

    /**
     * Builds the disconnect confirmation for three roles: the anchor, an operator acting on
     * another user, and the guest leaving their own seat. Any other viewer gets the not-allowed
     * toast and null. In voice chat with a non-empty message, the dialog is shown here and null is
     * returned; otherwise a builder is returned for the caller to show.
     */
    private ConfirmDialog.Builder getBaseDisconnectDialog() {
        String title = "";
        String message = "";
        ConfirmDialog.Builder builder = null;
        DialogInterface.OnClickListener confirmListener = null;
        String confirmText = ScreenUtils2.getString(R.string.garvinia_live_interact_confirm_kick_out);
        String cancelText = ScreenUtils2.getString(R.string.garvinia_cancel);
        if (anchorMode) {
            title = ScreenUtils2.getFormattedString(
                    R.string.garvinia_live_radio_interact_anchor_disconnect_confirm_with_info,
                    LinkPlayerInfo.formatNickName(guestInfo.user.getNickName())
            );
            // The extra message is set only when isKtvRoom is true, and it is what later selects
            // the CommonDialog form.
            if (isKtvRoom()) {
                message = ScreenUtils2.getString(R.string.garvinia_live_ktv_anchor_disconnect_confirm_info);
            }
            // The anchor's confirm removes the guest through the admin context.
            confirmListener = this::onAnchorDisconnectConfirm;
        } else if (ServiceLocator.getService(IUserService.class)
                .user().getCurrentUserId() != guestInfo.user.getId()
                && ServiceLocator.getService(IUserService.class).user().hasOperatePermission()) {
            title = ScreenUtils2.getFormattedString(
                    R.string.garvinia_live_radio_interact_anchor_disconnect_confirm_with_info,
                    LinkPlayerInfo.formatNickName(guestInfo.user.getNickName())
            );

            if (isKtvRoom()) {
                message = ScreenUtils2.getString(R.string.garvinia_live_ktv_anchor_disconnect_confirm_info);
            }

            // An operator's confirm rechecks permission before removing the guest.
            confirmListener = this::onGuestDisconnectConfirm;

        } else if (ServiceLocator.getService(IUserService.class).user()
                .getCurrentUserId() == guestInfo.user.getId()) {
            title = ScreenUtils2.getString(R.string.garvinia_live_radio_interact_audience_disconnect_confirm);
            if (isKtvRoom()) {
                message = ScreenUtils2.getString(R.string.garvinia_live_ktv_guest_disconnect_confirm_info);
            }
            // Confirming one's own leave goes through the DataCenter command path instead of
            // removeUser.
            confirmListener = this::onAudienceDisconnectConfirm;
        } else { // 非管理员踢人
            showOperationNotAllowed(AdminOperation.DISCONNECT);
            return null;
        }

        // isKtvRoom is evaluated again here, after the branch above read it.
        if (isKtvRoom() && !TextUtils.isEmpty(message)) {
            CommonDialog.Builder commonBuilder = new CommonDialog.Builder(getContext(), 0);
            CommonDialog.DialogParams params = commonBuilder.params;
            // Type 5, not cancelable, with button 0 as confirm and button 1 as a cancel that only
            // closes the dialog; it is shown here, so the method falls through to return null.
            params.type = 5;
            params.cancelable = false;
            params.title = title;
            params.message = message;
            commonBuilder.setButtonParams(0, confirmText, confirmListener)
                    .setButtonParams(1, cancelText, (dialogInterface, i) -> {
                        // This static lambda runs the proxy check with a null target before
                        // closing the dialog.
                        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, 24633).isSupported) {
                            return;
                        }
                        dialogInterface.dismiss();
                    }).show();
        } else {
            builder = new ConfirmDialog.Builder(getContext());
            builder.setTitle(title);
            // Confirm goes on the right and cancel on the left; the caller calls create and show.
            return builder.setRightButton(confirmText, confirmListener)
                    .setLeftButton(cancelText, (dialogInterface, i) -> {
                        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, null, changeQuickRedirect, true, 24627).isSupported) {
                            return;
                        }
                        dialogInterface.dismiss();
                    });
        }

        // Reached only after the CommonDialog has been shown, so null here means the dialog is
        // already on screen.
        return null;

    }

    private void showDisconnectDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24622).isSupported) {
            return;
        }

        ConfirmDialog.Builder builder = getBaseDisconnectDialog();

        // A null builder means either the action was refused with a toast or the voice-chat dialog
        // is already showing; either way nothing more is shown.
        if (builder == null) {
            return;
        }

        builder.create().show();
    }

    private void silenceGuest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24619).isSupported) {
            return;
        }
        // The branches are checked in order: no mute manager, anchor, operator acting on someone
        // else, the guest themself, then refusal.
        if (muteManager == null) {
            dismiss();
        } else if (anchorMode) {
            // The progress dialog is shown before the request so that onMuteSucceeded or
            // onMuteFailed can close it.
            showInteractDialog(R.string.garvinia_live_radio_interact_silence);
            LinkLogger.logGuestConnectionMute(
                    position, null,
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            ((VoiceChatMuteManager) muteManager).silence(guestInfo.user.getId());
        } else if (ServiceLocator.getService(IUserService.class)
                .user().hasOperatePermission()
                && guestInfo.user.getId() != ServiceLocator.getService(
                IUserService.class
        ).user().getCurrentUserId()) {
            showInteractDialog(R.string.garvinia_live_radio_interact_silence);
            LinkLogger.logGuestConnectionMute(
                    position, null,
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            ((VoiceChatMuteManager) muteManager).silence(guestInfo.user.getId());
        } else if (guestInfo.user.getId() == ServiceLocator.getService(
                IUserService.class
        ).user().getCurrentUserId()) {
            // For one's own seat, the log entry is written before the controllability checks, so
            // it is recorded even when no mute follows.
            LinkLogger.logGuestConnectionMute(
                    position, null,
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            // If the mic cannot be controlled, a warning toast is shown; if
            // canChangeSelfMic(false) returns false, nothing further happens.
            if (!((VoiceChatMuteManager) muteManager).isSelfMicControllable()) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn);
            } else {
                boolean res = ((VoiceChatMuteManager) muteManager).canChangeSelfMic(false);
                if (res) {
                    showInteractDialog(R.string.garvinia_live_radio_interact_silence);
                    ((VoiceChatMuteManager) muteManager).muteSelf();
                }
            }
        } else {
            showOperationNotAllowed(AdminOperation.SILENCE);
        }
    }

    private void unSilenceGuest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24630).isSupported) {
            return;
        }
        // The current user id is read once and reused in every branch below.
        long currentUserId =
                ServiceLocator.getService(IUserService.class).user()
                        .getCurrentUserId();
        if (muteManager == null) {
            dismiss();
        } else if (anchorMode) {
            showInteractDialog(R.string.garvinia_live_radio_interact_unsilence);
            // Unlike silenceGuest, the unmute logs pass the isKtvRoom flag in the second argument.
            LinkLogger.logGuestConnectionMuteCancel(
                    position, isKtvRoom(),
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            ((VoiceChatMuteManager) muteManager).unsilence(guestInfo.user.getId());
        } else if (ServiceLocator.getService(IUserService.class).user().hasOperatePermission()
                && guestInfo.user.getId() != currentUserId) {
            showInteractDialog(R.string.garvinia_live_radio_interact_unsilence);
            LinkLogger.logGuestConnectionMuteCancel(
                    position, isKtvRoom(),
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            ((VoiceChatMuteManager) muteManager).unsilence(guestInfo.user.getId());
        } else if (guestInfo.user.getId() == currentUserId) {
            LinkLogger.logGuestConnectionMuteCancel(
                    position, isKtvRoom(),
                    KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId()), 0L
            );
            if (!((VoiceChatMuteManager) muteManager).isSelfMicControllable()) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn);
            } else {
                // Asks whether the mic may be turned on; a refusal shows the cannot-unsilence
                // toast, while approval shows the progress dialog and calls unmuteSelf(false).
                boolean res = ((VoiceChatMuteManager) muteManager).canChangeSelfMic(true);
                if (res) {
                    showInteractDialog(R.string.garvinia_live_radio_interact_unsilence);
                    ((VoiceChatMuteManager) muteManager).unmuteSelf(false);
                } else {
                    ToastUtils.showResToast(R.string.garvinia_interact_audience_cant_unsilence_hint);
                }

            }
        } else {
            // Reached when a viewer without permission targets someone else's seat.
            showOperationNotAllowed(AdminOperation.UNSILENCE);
        }
    }

    @Override
    public void onUnmuteFailed(
            long uid, Throwable e
    ) {
        if (PatchProxy.proxy(new Object[]{new Long(uid), e}, this, changeQuickRedirect, false, 24634).isSupported) {
            return;
        }
        // Closes only the progress dialog; the sheet stays open after a failure so the user can
        // retry.
        dismissDialog();
        // A server prompt from ApiException takes priority when it is non-empty; any other error
        // falls back to ErrorToaster with the unsilence error string.
        if (e instanceof ApiException) {
            String prompt = ((ApiException) e).getPrompt();
            if (!TextUtils.isEmpty(prompt)) {
                ToastUtils.showToast(prompt);
                return;
            }
        }
        ErrorToaster.showErrorToast(
                getContext(), e, R.string.garvinia_live_interact_list_unsilence_error
        );
    }

    @Override
    public void onMuteSucceeded(long uid) {
        if (PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 24623).isSupported) {
            return;
        }
        // One's own mute gets the audience tip; another user's gets a tip with their nickname, cut
        // to 10 characters.
        if (uid == ServiceLocator.getService(IUserService.class).user().getCurrentUserId()) {
            ToastUtils.showToast(
                    ScreenUtils2.getString(
                            R.string.garvinia_video_talk_silence_audience_tips
                    )
            );
        } else {
            String nickName = getTruncatedNickName(uid, 10);
            // The toast is skipped when the nickname is empty, which getTruncatedNickName returns
            // when the context, info center or user is missing.
            if (!TextUtils.isEmpty(nickName)) {
                ToastUtils.showToast(
                        ScreenUtils2.getFormattedString(
                                R.string.garvinia_video_talk_silence_anchor_tips,
                                nickName
                        )
                );
            }
        }
        // On success both the progress dialog and the sheet are closed.
        dismissDialog();
        dismiss();
    }

    @Override
    public void onUnmuteSucceeded(long uid) {
        if (PatchProxy.proxy(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 24621).isSupported) {
            return;
        }
        // Mirrors onMuteSucceeded with the unsilence strings: the self tip for the current user,
        // otherwise a nickname tip.
        if (uid == ServiceLocator.getService(IUserService.class).user().getCurrentUserId()) {
            ToastUtils.showToast(
                    ScreenUtils2.getString(
                            R.string.garvinia_video_talk_unsilence_audience_tips
                    )
            );
        } else {
            String nickName = getTruncatedNickName(uid, 10);
            if (!TextUtils.isEmpty(nickName)) {
                ToastUtils.showToast(
                        ScreenUtils2.getFormattedString(
                                R.string.garvinia_video_talk_unsilence_anchor_tips,
                                nickName
                        )
                );
            }
        }
        dismissDialog();
        dismiss();
    }

    @Override
    public void onMuteFailed(long uid, Throwable e) {
        if (PatchProxy.proxy(new Object[]{new Long(uid), e}, this, changeQuickRedirect, false, 24639).isSupported) {
            return;
        }
        // Same handling as onUnmuteFailed: the server prompt first, otherwise the generic silence
        // error string, with the sheet left open.
        dismissDialog();
        if (e instanceof ApiException) {
            String prompt = ((ApiException) e).getPrompt();
            if (!TextUtils.isEmpty(prompt)) {
                ToastUtils.showToast(prompt);
                return;
            }
        }
        ErrorToaster.showErrorToast(
                getContext(), e, R.string.garvinia_live_interact_list_silence_error
        );
    }

    /**
     * 获取截断的昵称
     */
    public final String getTruncatedNickName(long uid, int maxLength) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(uid), new Integer(maxLength)}, this, changeQuickRedirect, false, 24614);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each lookup step returns the empty string on a missing value rather than throwing.
        VoiceChatAdminContext context = VoiceChatAdminContext.InviteControllerHolder.get();
        if (context == null) {
            return "";
        }
        LinkUserManager<LinkPlayerInfo> infoCenter = context.getLinkUserInfoCenter();
        if (infoCenter == null) {
            return "";
        }
        User user = infoCenter.findUser(uid);
        if (user == null) {
            return "";
        }
        // Names longer than maxLength are cut and get "..." appended: with maxLength 10,
        // "ABCDEFGHIJKL" becomes "ABCDEFGHIJ..."; a name of exactly 10 characters comes back
        // unchanged. The nickname is assumed non-null.
        return user.getNickName().length() > maxLength ?
                user.getNickName()
                        .substring(0, maxLength) + "..." : user.getNickName();
    }

    public void onAnchorDisconnectConfirm(
            DialogInterface dialogInterface, int i
    ) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 24625).isSupported) {
            return;
        }
        // Closes the confirm dialog before removal, but leaves this sheet open.
        dialogInterface.dismiss();
        removeUser(guestInfo.user);
    }

    public void onGuestDisconnectConfirm(
            DialogInterface dialogInterface, int i
    ) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 24635).isSupported) {
            return;
        }
        dialogInterface.dismiss();

        // Permission is read again at confirm time, so a permission lost while the confirm was
        // open leads to the not-allowed toast instead of removal.
        if (ServiceLocator.getService(IUserService.class).user().hasOperatePermission()) {
            removeUser(guestInfo.user);
        } else {
            showOperationNotAllowed(AdminOperation.DISCONNECT);
        }
    }

    public void onAudienceDisconnectConfirm(
            DialogInterface dialogInterface, int i
    ) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 24628).isSupported) {
            return;
        }
        // Logs the break using the current isKtvRoom flag and the guest's order list before the
        // dialog closes.
        LinkLogger.logGuestConnectionBreak(
                position, isKtvRoom(),
                KtvLinkHelper.getKtvOrderListForUser(guestInfo.user.getId())
        );
        dialogInterface.dismiss();

        if (dataCenter != null) {
            // The command is handed to whatever observes "cmd_interact_state_change": "seat" sets
            // source 201, "bottom" sets 202, and any other position leaves source at the holder's
            // default.
            CodeDataHolder data = new CodeDataHolder(5);
            if ("seat".equals(position)) {
                data.source = 201;
            } else if ("bottom".equals(position)) {
                data.source = 202;
            }
            dataCenter.put("cmd_interact_state_change", data);
        }
        // The sheet is closed even when dataCenter is null and no command was sent.
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24615).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so mute callbacks reach this
        // dialog only while it is on screen; the two calls must stay paired.
        if (muteManager != null) {
            ((VoiceChatMuteManager) muteManager).addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24640).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removing the listener here stops callbacks from reaching a dialog that has left the
        // window.
        if (muteManager != null) {
            ((VoiceChatMuteManager) muteManager).removeListener(this);
        }
    }

}
