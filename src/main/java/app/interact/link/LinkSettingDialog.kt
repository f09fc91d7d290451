/*
 * A bottom-sheet dialog where the anchor switches three link settings: integration on or off,
 * joining only by invitation, and accepting applications only from followers. onCreate fills the
 * switches from the stored plugin properties and shows or hides the two dependent rows to match
 * the integration switch. It then attaches a listener to each switch and tracks a show event. Each
 * listener sends LinkApi.updateSetting with a scene number and a one-element incremental_update
 * array whose value is 1 for on and 2 for off. On success it writes the matching property and logs
 * the new state of all three switches.
 */
package app.interact.link

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import app.common.util.rx.RxTransformers
import app.events.EventBus
import app.live.event.EvroNexVerifyModeChangeEvent
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.ui2.DialogFactory
import app.live.ui2.LayoutSheetDialog
import g.a.a.b.a.r.callback.AnchorEvroNexService
import app.link.event.LinkLogger
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.util2.LiveUtils
import org.json.JSONArray
import org.json.JSONObject

class LinkSettingDialog : LayoutSheetDialog {

    /**
     * 直播间
     */
    lateinit var room: Room
    lateinit var dataCenter: DataCenter
    /**
     * Holds the settings requests made from this dialog, except the integration-off request, so
     * they can be cancelled together in dismiss.
     */
    var disposables = CompositeDisposable()

    /**
     * Both fields are set here, so the lateinit room and dataCenter are ready before onCreate and
     * the listeners read them.
     */
    constructor(context: Context, room: Room, dataCenter: DataCenter) : super(context, false) {
        this.room = room
        this.dataCenter = dataCenter
    }

    override fun getLayoutId() = R.layout.garvinia_dialog_anchor_video_talk_integration

    override fun dismiss() {
        super.dismiss()
        // Disposing here cancels any tracked update still in flight, so its success callback does
        // not run after the dialog has closed; the integration-off request is not tracked and still
        // completes. Because of this, a tracked setting whose response comes back late is not
        // written locally.
        disposables.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 累计连麦开关
        val switchIntegrationEnable = findViewById<Switch>(R.id.switch_integration_enable)!!
        // 仅通过邀请加入开关
        val switchOnlyJoinThroughInvitation = findViewById<Switch>(R.id.switch_only_join_through_invitation)!!
        // 粉丝申请开关
        val switchOnlyAcceptFollowerApply = findViewById<Switch>(R.id.switch_only_accept_follower_apply)!!

        // The switches are given their stored values before any listener is attached, so these
        // assignments do not send update requests.
        switchIntegrationEnable.isChecked = (LiveUtils.getPluginValue(
            LiveSettingKeys2.VIDEO_TALK_ANCHOR_ENABLE_INTEGRATION_LINK!!,
            "LivePluginProperties.VID\u2026R_ENABLE_INTEGRATION_LINK",
            "LivePluginProperties.VID\u2026LE_INTEGRATION_LINK.value") as Boolean)
        switchOnlyJoinThroughInvitation.isChecked = (LiveUtils.getPluginValue(
            LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION!!,
            "LivePluginProperties.VID\u2026Y_JOIN_THROUGH_INVITATION",
            "LivePluginProperties.VID\u2026_THROUGH_INVITATION.value") as Boolean)
        switchOnlyAcceptFollowerApply.isChecked = (LiveUtils.getPluginValue(
            LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY!!,
            "LivePluginProperties.VID\u2026NLY_ACCEPT_FOLLOWER_APPLY",
            "LivePluginProperties.VID\u2026CEPT_FOLLOWER_APPLY.value") as Boolean)

        // INVISIBLE rather than GONE keeps the space of the hidden rows, so the dialog height does
        // not change when integration is toggled.
        if (switchIntegrationEnable.isChecked) {
            findViewById<FrameLayout>(R.id.fl_switch_only_join_through_invitation)!!.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_only_accept_follower_apply)!!.visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_switch_only_join_through_invitation)!!.visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.fl_only_accept_follower_apply)!!.visibility = View.INVISIBLE
        }

        // isLinking is true only when a view model exists for this room, the current sub-scene is
        // 8 or 12, and the service counts more than zero linked users. For example, scene 8 with a
        // count of 2 gives true, scene 12 with a count of 0 gives false, and a missing model or
        // scene gives false.
        switchIntegrationEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            val isLinking: Boolean = room.roomId.let { roomId ->
                val model = LiveRoomViewModel.getOrCreate(null, roomId)
                if (model != null) {
                    model.evroNexRoomSubScene?.value?.currentScene?.let {
                        (it.scene == 8 || it.scene == 12) &&
                            (AnchorEvroNexService.getService()?.linkUserInfoCenter?.getCount() ?: 0) > 0
                    } ?: false
                } else false
            }
            // Switching off while users are linked sends nothing yet; the switch stays off only if
            // the anchor confirms in this dialog.
            if (isLinking && !isChecked) {
                DialogFactory.getInstance().createBuilderWithType(this@LinkSettingDialog.context, 4)
                .setCanceledOnTouchOutside2(false)
                .setTitle(R.string.garvinia_video_talk_integration_close_title)
                .setMessage(R.string.garvinia_video_talk_integration_close_msg)
                .setButton(0, R.string.garvinia_video_talk_integration_close_ensure) { dialog, _ ->
                    val switchIntegrationEnable = findViewById<Switch>(R.id.switch_integration_enable)!!
                    // The switch is already unchecked, so this assignment does not change its
                    // state and does not fire the listener again.
                    switchIntegrationEnable.isChecked = false
                    findViewById<FrameLayout>(R.id.fl_switch_only_join_through_invitation)!!.visibility = View.INVISIBLE
                    findViewById<FrameLayout>(R.id.fl_only_accept_follower_apply)!!.visibility = View.INVISIBLE
                    // The close path is recorded in dataCenter before the service is reset and the
                    // off request is sent.
                    dataCenter.put("data_room_video_talk_log_over_for_over_path", "audience_link_setting")
                    AnchorEvroNexService.getService()?.reset()
                    updateEvroNexSetting(false)
                    dialog.dismiss()
                    // The settings dialog closes immediately after the off request is sent.
                    this@LinkSettingDialog.dismiss()
                }
                .setButton(1, R.string.garvinia_video_talk_integration_close_cancel) { dialog, _ ->
                    dataCenter.put("data_room_video_talk_log_over_for_over_path", "")
                    val switchIntegrationEnable = findViewById<Switch>(R.id.switch_integration_enable)!!
                    // Restoring the check is a real state change, so the listener runs again with
                    // isChecked true. That takes the else branch below and sends an integration-on
                    // update.
                    switchIntegrationEnable.isChecked = true
                    dialog.dismiss()
                }
                .show()
            } else {
                // Reached when turning integration on, or turning it off while no users are
                // linked; in the second case the service is reset without confirmation.
                if (isChecked) {
                    findViewById<FrameLayout>(R.id.fl_switch_only_join_through_invitation)!!.visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_only_accept_follower_apply)!!.visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.fl_switch_only_join_through_invitation)!!.visibility = View.INVISIBLE
                    findViewById<FrameLayout>(R.id.fl_only_accept_follower_apply)!!.visibility = View.INVISIBLE
                    dataCenter.put("data_room_video_talk_log_over_for_over_path", "audience_link_setting")
                    AnchorEvroNexService.getService()?.reset()
                }
                updateEvroNexSetting(isChecked)
            }
        }

        switchOnlyJoinThroughInvitation.setOnCheckedChangeListener { _, isChecked ->
            val params = HashMap<String, Any>()
            params["scene"] = 4
            val incrementalUpdate = JSONArray()
            // Invitation-only uses scene 4 and key 40. For example, checking it sends
            // [{"key":40,"value":1}], and unchecking it sends value 2.
            incrementalUpdate.put(JSONObject().put("key", 40).put("value", if (isChecked) 1 else 2))
            params["incremental_update"] = incrementalUpdate
            val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
                .updateSetting(room.id, params)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    LiveUtils.logInfo("evroNex update_setting ", params, "garvinia_link")
                    // 更新设置
                    LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION!!.setValue(isChecked)
                    // The new verify mode is broadcast only after the server accepts it.
                    EventBus.getInstance().post(EvroNexVerifyModeChangeEvent(isChecked))

                    // The other two switches are read when the response arrives, so the log shows
                    // their on-screen state at that moment.
                    val integrationLink = findViewById<Switch>(R.id.switch_integration_enable)!!.isChecked
                    val isOnlyAcceptFollower = findViewById<Switch>(R.id.switch_only_accept_follower_apply)!!.isChecked

                    LinkLogger.logLinkSettingChangeSuccess(
                        integrationLink, isOnlyAcceptFollower, isChecked, "audience_link_setting"
                    )
                }, Consumer {
                    it.printStackTrace()
                })
            // Tracked so that closing the dialog cancels a pending response.
            disposables.add(disposable)
        }

        switchOnlyAcceptFollowerApply.setOnCheckedChangeListener { _, isChecked ->
            val params = HashMap<String, Any>()
            // The follower-only setting uses scene 1 and key 10, a different scene from the other
            // two settings.
            params["scene"] = 1
            val incrementalUpdate = JSONArray()
            incrementalUpdate.put(JSONObject().put("key", 10).put("value", if (isChecked) 1 else 2))
            params["incremental_update"] = incrementalUpdate
            // The stored need-verify value and the new follower flag are also sent as separate
            // big_party fields beside the incremental update.
            var needs = LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY!!.value
            params["big_party_accept_need_verified"] = needs
            params["big_party_only_accept_follower_apply"] = isChecked

            val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
                .updateSetting(room.id, params)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    // 更新设置
                    LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY!!.setValue(isChecked)

                    // The argument order is integration, follower-only, invitation-only, the same
                    // as in the other success logs.
                    LinkLogger.logLinkSettingChangeSuccess(
                        findViewById<Switch>(R.id.switch_integration_enable)!!.isChecked, isChecked,
                        findViewById<Switch>(R.id.switch_only_join_through_invitation)!!.isChecked, "audience_link_setting")
                }, Consumer {
                    it.printStackTrace()
                })
            disposables.add(disposable)
        }

        // The show event reports the switch states as they stand after initialisation, which are
        // the stored values.
        val integrationLink = if (switchIntegrationEnable.isChecked) 1 else 0
        val isFollower = if (switchOnlyAcceptFollowerApply.isChecked) 1 else 0
        val requireTicket = if (switchOnlyJoinThroughInvitation.isChecked) 1 else 0

        val params = LinkedHashMap<String, String>()
        // The LinkLogger helpers add the common fields first; LinkedHashMap keeps them ahead of
        // the three flags in insertion order.
        LinkLogger.putRequestPage(params)
        LinkLogger.putCommonParams(params)
        LinkLogger.putSeatFitStatus(params)
        params["is_guest_apply_allowed"] = if (integrationLink == 1) "1" else "0"
        params["is_fans_only"] = if (isFollower == 1) "1" else "0"
        params["is_invite_only"] = if (requireTicket == 1) "1" else "0"
        EventTracker.getInstance().track("livesdk_anchor_link_setting_change_show", params, Room::class.java)
    }

    /**
     * Sends the integration switch state to the server. The local plugin property is updated once
     * the server accepts the change.
     */
    private fun updateEvroNexSetting(isChecked: Boolean) {
        val params = HashMap<String, Any>()
        params["scene"] = 4
        val incrementalUpdate = JSONArray()
        // Integration uses key 61; value 2 turns it off.
        incrementalUpdate.put(JSONObject().put("key", 61).put("value", if (isChecked) 1 else 2)) // 2 关闭
        params["incremental_update"] = incrementalUpdate
        val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
            .updateSetting(room.id, params)
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer {
                LiveUtils.logInfo("evroNex update_setting ", params, "garvinia_link")
                // The local property is written only after the server accepts the change.
                LiveSettingKeys2.VIDEO_TALK_ANCHOR_ENABLE_INTEGRATION_LINK!!.setValue(isChecked)
                // The two dependent switches are read when the response arrives; an off response
                // can come after the dialog has been dismissed.
                val isOnlyAcceptFollower = findViewById<Switch>(R.id.switch_only_accept_follower_apply)!!.isChecked
                val isOnlyJoinThroughInvitation = findViewById<Switch>(R.id.switch_only_join_through_invitation)!!.isChecked
                LinkLogger.logLinkSettingChangeSuccess(
                    isChecked, isOnlyAcceptFollower, isOnlyJoinThroughInvitation, "audience_link_setting")
            }, Consumer {
                it.printStackTrace()
            })
        // The disposable of an off call is kept nowhere, so nothing can cancel that request.
        if (isChecked) disposables.add(disposable)
    }

}
