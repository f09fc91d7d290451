/*
 * Builds the in-room guest action sheet, choosing which controls to show from the shared play
 * state value and several settings, then wiring each control to a handler. A nonzero play state
 * shows disconnect and, when enabled, settings; value 2 can also show the camera and decoration
 * entries, while zero shows the apply buttons instead. The apply, audio and video handlers refuse
 * while a PK is running and otherwise push a new state to the guest service; the camera and video
 * handlers also refuse for landscape third-party PC streams. Most handlers dismiss this sheet
 * after acting, and a null dataCenter disables the settings and decoration paths and leaves the
 * anchor nickname null.
 */
package app.interact.audiencewait

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.interact.audience2.OptGroupSettings
import app.live.degrade.report.GuestHeadDecorateReporter
import g.a.a.b.a.r.callback.InteractGuestService
import app.live.interact.camera.CameraSwitchManager
import live.base.robust.LinkInRoomDataHolder
import app.live.interact.linkdistribute.ChatRoomGuestSettingDialog
import app.live.sytato.pk.dialog.ActivityAwareBaseDialog
import app.live.sytato.report.SytaToConfig
import app.live.model3.LiveMode
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.live.ui2.ConfirmDialog
import app.prefs.LiveSettingKeys2
import app.ui.util.UrlParams
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlinx.android.synthetic.main.ttlive_dialog_interact_inroom_guest.*

class InteractGuestDialog(context: Context, private val dataCenter: DataCenter?) : ActivityAwareBaseDialog(context) {

    // Layout resource handed to the base dialog as this sheet's content.
    override fun getLayoutId() = R.layout.garvinia_dialog_interact_inroom_guest

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Camera id is read once at creation; both the camera label and the camera click handler
        // use this snapshot rather than re-reading the holder.
        val data = LinkInRoomDataHolder.inst()
        val cameraId = data.cameraId
        // Any nonzero play state takes this branch, hiding apply and showing the disconnect
        // container; a zero state takes the else branch, which does the reverse.
        if (PlayStateHolder.getInstance().value != 0) {
            apply.visibility = View.GONE
            disconnect_cantainer.visibility = View.VISIBLE
            if (SytaToConfig.getSettings().isEnabled) {
                tv_setting.visibility = View.VISIBLE
                tv_setting.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ChatRoomGuestSettingDialog.reportLinkSettingClick()
                        // Without a dataCenter the click only sends the report: no settings dialog
                        // opens and this sheet stays visible.
                        dataCenter?.apply {
                            val audienceAudioDialog = ChatRoomGuestSettingDialog(
                                context,
                                this,
                                false,
                                "",
                                2
                            )
                            audienceAudioDialog.show()
                            // The settings dialog is shown first and this sheet dismissed after,
                            // so the new dialog takes its place.
                            this@InteractGuestDialog.dismiss()
                        }
                    }
                })
            } else {
                tv_setting.visibility = View.GONE
            }
            // Only play state 2 can reveal the camera and decoration entries; any other nonzero
            // value hides the camera container and leaves the decoration container as the layout
            // defines it.
            if (PlayStateHolder.getInstance().value == 2) {
                val largeMicStatus = LiveSettingKeys2.MIC_DRESS_ENTRANCE_STATUS.get()
                // Status 1 picks the preheat label and 2 the time-limit label; any other status
                // keeps the decoration entry at its layout default and sends no exposure report.
                if (largeMicStatus == 1 || largeMicStatus == 2) {
                    if (largeMicStatus == 1) {
                        limit_text.setText(R.string.preheat)
                    } else if (largeMicStatus == 2) {
                        limit_text.setText(R.string.time_limit)
                    }
                    // 头饰入口icon曝光埋点
                    GuestHeadDecorateReporter.reportIconVisuableEvent()
                    radio_effect_decoration_container.visibility = View.VISIBLE
                }
                // The camera entry additionally depends on this remote switch.
                val switchCamera = LiveConfigSettingKeys.INTERACT_AUDIENCE_SWITCH_CAMERA.value
                if (switchCamera) {
                    camera_container.visibility = View.VISIBLE
                } else {
                    camera_container.visibility = View.GONE
                }
            } else {
                camera_container.visibility = View.GONE
            }
            // The label depends on whether the manager already holds this camera id: true gives
            // the close-camera text, false or a missing manager gives the open-camera text.
            val cameraSwitchManager = CameraSwitchManager.holder.get()
            if (cameraSwitchManager?.hasCamera(cameraId) == true) {
                camera.text = ScreenUtils2.getString(R.string.garvinia_interact_close_camera)
            } else {
                camera.text = ScreenUtils2.getString(R.string.garvinia_interact_open_camera)
            }

        } else {
            // With a zero state the audience-opt flag chooses between the new and old apply
            // buttons, and every control that needs an active state is hidden.
            if (OptGroupSettings.instance.isAudienceOptEnabled()) {
                apply.visibility = View.VISIBLE
                apply_old.visibility = View.GONE
            } else {
                apply.visibility = View.GONE
                apply_old.visibility = View.VISIBLE
            }
            disconnect_cantainer.visibility = View.GONE
            camera_container.visibility = View.GONE
            tv_setting.visibility = View.GONE
        }

        // The listener is attached in every state, but the container is visible only for play
        // state 2 with the camera switch on.
        camera_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val roomViewModel = LiveRoomViewModel.getOrCreate()
                val room = roomViewModel?.currentRoom?.value
                // Null when there is no room or no AB value; only the exact string "1" makes it
                // true.
                val isFromPC = room?.getAnchorAbValue("live_pc_helper_new_layout")?.let { TextUtils.equals(it, "1") }
                if (room != null && isFromPC != null && isFromPC) {
                    if (room.streamType == LiveMode.THIRD_PARTY) {
                        // Example: a 1920x1080 third-party PC stream is rejected with a toast and
                        // the sheet stays open, while 1080x1920 (or a square stream) passes.
                        if (room.streamUrlExtraSafely.width > room.streamUrlExtraSafely.height) {
                            ToastUtils.showResToast(R.string.garvinia_pc_landscape_interact_reject)
                            return
                        }
                    }
                }
                CameraSwitchManager.holder.get()?.let {
                    // Toggles the camera by passing false when the manager already holds this id
                    // and true otherwise; a missing manager means no toggle and the sheet stays
                    // open.
                    CameraSwitchManager.switchCamera(it, !it.hasCamera(cameraId))
                    dismiss()
                }
            }
        })
        // Play state 1 uses the cancel-apply text; any other value, including 0 where the
        // container is hidden, uses the disconnect text.
        val disconnectText = if (PlayStateHolder.getInstance().value == 1) {
            ScreenUtils2.getString(R.string.garvinia_interact_audience_cancel_apply)
        } else {
            ScreenUtils2.getString(R.string.garvinia_live_interact_disconnect)
        }
        disconnect.text = disconnectText
        apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The PK check comes first, so a rejected tap leaves the guest state unchanged and
                // the sheet open.
                val pkService = ServiceLocator.getService(IInteractService::class.java).pkService
                if (pkService.isPking) {
                    ToastUtils.showResToast(R.string.garvinia_pk_interact_reject)
                    return
                }
                val guestService = InteractGuestService.service()
                // Apply and open_audio send identical arguments (2, 102 and the same source tag);
                // open_video differs only by passing 1 first.
                guestService?.updateState(
                    2,
                    102,
                    "audience_apply_dialog_click"
                )
                dismiss()
            }
        })
        open_audio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val pkService = ServiceLocator.getService(IInteractService::class.java).pkService
                if (pkService.isPking) {
                    ToastUtils.showResToast(R.string.garvinia_pk_interact_reject)
                    return
                }
                val guestService = InteractGuestService.service()
                guestService?.updateState(
                    2,
                    102,
                    "audience_apply_dialog_click"
                )
                dismiss()
            }
        })
        open_video.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val roomViewModel = LiveRoomViewModel.getOrCreate()
                val room = roomViewModel?.currentRoom?.value
                val isFromPC = room?.getAnchorAbValue("live_pc_helper_new_layout")?.let { TextUtils.equals(it, "1") }
                if (room != null && isFromPC != null && isFromPC) {
                    if (room.streamType == LiveMode.THIRD_PARTY) {
                        if (room.streamUrlExtraSafely.width > room.streamUrlExtraSafely.height) {
                            ToastUtils.showResToast(R.string.garvinia_pc_landscape_interact_reject)
                            return
                        }
                    }
                }
                // Video runs the PC landscape check before the PK check, so a landscape PC stream
                // shows that rejection even during a PK.
                val pkService = ServiceLocator.getService(IInteractService::class.java).pkService
                if (pkService.isPking) {
                    ToastUtils.showResToast(R.string.garvinia_pk_interact_reject)
                    return
                }
                val guestService = InteractGuestService.service()
                guestService?.updateState(
                    1,
                    102,
                    "audience_apply_dialog_click"
                )
                dismiss()
            }
        })

        disconnect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both button handlers are field-less singletons shared by every sheet; the
                // positive one clears the nickname and logs the break.
                val confirmPositiveClick = DisconnectClickListener

                val confirmNegativeClick = DismissClickListener

                // Null when the dataCenter, the room or its owner is missing, and that null is
                // passed straight into the formatted title.
                val anchorNickname =
                    dataCenter?.get<Room>("data_room")?.owner?.nickName

                // The title mirrors the button label: state 1 uses the cancel-apply confirmation
                // string, other values the close-confirm string formatted with the anchor
                // nickname.
                val title = if (PlayStateHolder.getInstance().value == 1) {
                    ScreenUtils2.getString(R.string.garvinia_interact_audience_be_really_cancel_apply)
                } else {
                    ScreenUtils2.getFormattedString(
                        R.string.garvinia_interact_audience_close_confirm,
                        anchorNickname
                    )
                }
                val positiveText = ScreenUtils2.getString(R.string.garvinia_disconnect)
                val negativeText =
                    ScreenUtils2.getString(R.string.garvinia_cancel)
                // The right button is wired to the disconnect handler and the left to plain
                // dismissal.
                ConfirmDialog.Builder(context)
                    .setTitle(title)
                    .setRightButton(positiveText, confirmPositiveClick)
                    .setLeftButton(negativeText, confirmNegativeClick)
                    .create()
                // This sheet is dismissed at once, independent of what happens in the confirmation
                // dialog.
                dismiss()
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        radio_effect_decoration_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // An empty schema skips navigation but still reports the click and dismisses when
                // a room exists; without a dataCenter or a room the tap does nothing.
                val schema = LiveSettingKeys.RADIO_EFFECT_SCHEMA.value
                dataCenter?.let {
                    it.get<Room>("data_room")?.let { room ->
                        if (schema.isNotEmpty()) {
                            val urlParams = UrlParams(schema)
                            // 参数追加到 schema 内嵌的 url 上
                            urlParams.nestedParams("url").run {
                                // These params go onto the url nested in the schema's "url"
                                // parameter, not onto the outer schema.
                                appendUrlParam("room_id", room.roomId.toString())
                                appendUrlParam("anchor_id", room.ownerUserId.toString())
                                appendUrlParam("live_type", "video_live")
                                appendUrlParam("function_type", "audience")
                                appendUrlParam("user_type", "guest")
                                appendUrlParam("request_page", "audience")
                            }
                            // The rebuilt schema now carries the nested url with the appended
                            // params and is dispatched to the action handler.
                            val url = urlParams.build()
                            ServiceLocator.getService(ILiveActionHandler::class.java)
                                .handle(context, url)
                        }
                        // 头饰入口icon点击事件
                        GuestHeadDecorateReporter.reportIconClickEvent()
                        dismiss()
                    }
                }
            }
        })
        // 背景变暗
        val window = window
        // With no window the dimming is skipped and the sheet still works.
        if (null != window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 背景变暗的程度
            window.setDimAmount(0.6f)
        }
    }

}
