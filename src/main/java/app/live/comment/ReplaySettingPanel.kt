/*
 * Builds a clickable settings item that opens a replay settings dialog and keeps the dialog's
 * switches, the stored LiveSettingKeys2 values and the server in step. The init block wires the
 * dialog's callbacks: the record switch goes through switchListener and the publish switch through
 * onPublishChanged. Each sends updateReplaySetting with the room id, then on success copies the
 * server's response into the stored keys and the switches, and on failure puts the switch back.
 * Clicking the item either opens the dialog after logging show events, or shows a toast when
 * enabledSupplier returns true. The companion's report methods send the tracking events used along
 * these paths.
 */
package app.live.comment

import android.content.Context
import android.view.View
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.model2.AbTestDialog
import app.core.ServiceLocator
import live.base.robust.setting.ClickableSettingItem
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.interaction.ReplaySettingDialog
import app.live.stats.EventTracker
import app.live.host.HostControl
import app.ui.toast2.Toaster
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The item's title and subtitle are fixed string resources; enabled is passed only to the dialog,
 * while enabledSupplier is checked on every click.
 */
class ReplaySettingPanel(
    context: Context,
    val ability: HostControl,
    val enabledSupplier: (() -> Boolean)?,
    enabled: Boolean
) : ClickableSettingItem(
    ScreenUtils2.getString(R.string.garvinia_live_setting_replay),
    ScreenUtils2.getString(R.string.garvinia_anchor_replay_to_profile)
) {
    /**
     * Read once in init from the view model's current room and may be null; a null room sends room
     * id 0 to the server and yields "null" ids in the logged events.
     */
    val room: Room?

    private val switchListener = { view: LiveSwitchButton, ctx: Context ->
        val newStateIsOpen = !view.isChecked
        replayPanel.setRecordReplayOpen(newStateIsOpen)
        val activity = ActivityUtils.getFragmentActivity(ctx)
        if (activity != null) {
            // The record switch is first set to the inverse of the clicked switch's isChecked, so
            // the UI changes before the server answers; the request sends type 0 with that state,
            // and without a fragment activity no request is sent and the switch keeps the new
            // state.
            AbTestDialog.updateReplaySetting(
                activity, 0, newStateIsOpen,
                room?.id ?: 0L,
                { roomV3Response ->
                    LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.setValue(roomV3Response.replayEnabled)
                    // The stored key and the switch follow the server's replayEnabled rather than
                    // the requested state, so asking to open but getting false back leaves the
                    // switch off.
                    replayPanel.setRecordReplayOpen(roomV3Response.replayEnabled)
                    if (!roomV3Response.replayEnabled) {
                        val clickLabel = replayPanel.supportUserRow?.switchButton?.isChecked == true
                        // An event is logged only when the dialog disagrees with the server; for
                        // example, an explain switch showing on while replayProductExposit is
                        // false logs the toggle with the requested state.
                        if (clickLabel != roomV3Response.replayProductExposit) {
                            reportExplainToggle(
                                this,
                                newStateIsOpen
                            )
                        }
                        val `is` = replayPanel.publishRow?.switchButton?.isChecked == true
                        if (`is` != roomV3Response.replayAutoPost) {
                            reportAutoPublish(
                                this,
                                newStateIsOpen
                            )
                        }
                        // Bring both switches in line with the server's setting.
                        val oldSwitch = roomV3Response.replayAutoPost
                        val xiTouSwitch: LiveSwitchButton? =
                            replayPanel.publishRow?.switchButton
                        // A missing switch also takes this branch, but then the safe call on the
                        // next line does nothing.
                        if (xiTouSwitch == null || oldSwitch != xiTouSwitch.isChecked) {
                            replayPanel.publishRow?.switchButton?.toggleChecked(false, false)
                        }
                        val productExpositWithCart =
                            roomV3Response.replayProductExposit
                        val productExSwitchMethod: LiveSwitchButton? =
                            replayPanel.supportUserRow?.switchButton
                        if (productExSwitchMethod == null || productExpositWithCart != productExSwitchMethod.isChecked) {
                            replayPanel.supportUserRow?.switchButton?.toggleChecked(false, false)
                        }
                        // These four keys are written only when the server reports replay off;
                        // otherwise they keep their earlier values.
                        LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.setValue(roomV3Response.replayAutoPost)
                        LiveSettingKeys2.LIVE_PLAY_AUTO_SYNC_TO_XT.setValue(
                            roomV3Response.replaySyncXitou
                        )
                        LiveSettingKeys2.ECOMMERCE_LIVE_REPLAY_SWITCH_ENABLE.setValue(
                            roomV3Response.replaySyncProduct
                        )
                        LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH_ENABLE.setValue(
                            roomV3Response.replayProductExposit
                        )
                    }
                    // Logged on every successful response with the requested state, not the
                    // server's; a failed request instead restores the switch to the state before
                    // the click.
                    reportRecordStatus(this, newStateIsOpen)
                },
                { replayPanel.setRecordReplayOpen(!newStateIsOpen) })
        }
        if (this.room != null && newStateIsOpen) {
            // Shown right after the request is sent, without waiting for the response and even
            // when no activity was found, but only when a room exists and the switch is being
            // opened.
            ToastUtils.showResToast(R.string.garvinia_live_pre_record_start)
        }
    }

    /**
     * Assigned in init after switchListener is built; the listener reads this field only when
     * invoked, so the declaration order causes no problem.
     */
    var replayPanel: ReplaySettingDialog

    init {
        // The room is taken once at construction, so a room that changes later is not seen by this
        // item.
        val roomContext = LiveRoomViewModel.getOrCreate()
        room = roomContext?.currentRoom?.value as Room?
        replayPanel = ReplaySettingDialog(context, enabled)
        // The dialog calls this listener whenever its record switch is clicked.
        replayPanel.onSwitchClick = switchListener
        // The first flag goes to the auto-publish event and the second to the record-status event;
        // the context argument is not used.
        replayPanel.onExposureChanged = { f1, f2, _ ->
            reportAutoPublish(this, f1)
            reportRecordStatus(this, f2)
        }
        replayPanel.onPublishChanged = { publishOpen, syncOrExposureOpen, ctx ->
            val activity = ActivityUtils.getFragmentActivity(ctx)
            if (activity != null) {
                // Type 1 request carrying the publish switch's requested state.
                AbTestDialog.updateReplaySetting(
                    activity, 1, publishOpen,
                    room?.id ?: 0L,
                    { roomV3Response ->
                        val z = roomV3Response.replayAutoPost
                        LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.setValue(z)
                        // The publish switch and its key follow the server's replayAutoPost,
                        // whatever was requested.
                        replayPanel.publishRow?.setSwitchChecked(z, false)
                        if (z) {
                            // For example, the server turns auto-post on while the dialog's replay
                            // is off, so the record status is logged with publishOpen and the
                            // record switch then follows replayEnabled.
                            if (z != replayPanel.isReplayEnabled()) {
                                reportRecordStatus(
                                    this,
                                    publishOpen
                                )
                            }
                            val replayEnabled =
                                roomV3Response.replayEnabled
                            LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.setValue(replayEnabled)
                            replayPanel.setRecordReplayChecked(
                                replayEnabled
                            )
                        } else {
                            // With auto-post off, the sync-to-XT key is cleared locally only; the
                            // other replay keys are left as they were.
                            LiveSettingKeys2.LIVE_PLAY_AUTO_SYNC_TO_XT.setValue(false)
                        }
                        // Logged on every successful response, using the requested state.
                        reportAutoPublish(
                            this,
                            publishOpen
                        )
                    },
                    // The field is set directly, as toggleChecked would call this listener and
                    // send the request again.
                    { replayPanel.publishRow?.switchButton?.apply { checked = !publishOpen; invalidate() } })
            }
        }
        // Note the condition: the dialog opens when enabledSupplier is null or returns false, and
        // a true result shows the toast instead.
        clickListener = View.OnClickListener { view: View? ->
            if (enabledSupplier == null || !enabledSupplier.invoke()) {
                // The host control is hidden before the dialog is shown.
                ability.hide()
                // Each show event is sent only when its feature key is true, and it reports the
                // state stored in the keys, not in the dialog.
                if (LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.getValue() == true) {
                    val genPlayShowMap: MutableMap<String, String> = HashMap()
                    genPlayShowMap["anchor_id"] = room?.ownerUserId.toString()
                    genPlayShowMap["room_id"] = room?.idStr.toString()
                    genPlayShowMap["live_status_type"] = "live_on"
                    genPlayShowMap["to_status"] =
                        if (LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.getValue()) "on" else "off"
                    genPlayShowMap["_param_live_platform"] = "live"
                    EventTracker.getInstance()
                        .sendLog("livesdk_live_record_status_show", genPlayShowMap, Room::class.java)
                }
                if (LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH.getValue() == true) {
                    val explainReplayMap: MutableMap<String, String> = HashMap()
                    explainReplayMap["request_page"] = "live_room"
                    // A null room or a room without commerce goods both report "0".
                    explainReplayMap["is_ecom"] = if (room?.hasCommerceGoods == true) "1" else "0"
                    explainReplayMap["anchor_id"] = room?.ownerUserId.toString()
                    explainReplayMap["live_status_type"] = "live_on"
                    explainReplayMap["room_id"] = room?.idStr.toString()
                    explainReplayMap["status"] =
                        if (LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH_ENABLE.getValue()) "on" else "off"
                    explainReplayMap["_param_live_platform"] = "live"
                    EventTracker.getInstance()
                        .sendLog(
                            "livesdk_show_explain_replay_toggle_button",
                            explainReplayMap,
                            Room::class.java
                        )
                }
                // The dialog shows whatever switch states it already holds; nothing is fetched
                // from the server here.
                replayPanel.show()
            } else {
                Toaster.showStringResource(
                    context,
                    R.string.garvinia_anchor_paid_live_replay_disable,
                    0, true
                )
            }
        }
    }

    companion object {
        /**
         * Public, unlike the other two report methods; is_open and to_status both come from isOpen
         * in different words.
         */
        @JvmStatic
        fun reportRecordStatus(replayPanel: ReplaySettingPanel, isOpen: Boolean) {
            val eventTracker = EventTracker.getInstance()
            val recordStatusMap: MutableMap<String, String> =
                HashMap<String, String>()
            recordStatusMap["is_open"] = if (isOpen) "open" else "close"
            recordStatusMap["request_page"] = "live_room"
            recordStatusMap["is_ecom"] = if (replayPanel.room?.hasCommerceGoods == true) "1" else "0"
            recordStatusMap["anchor_id"] = replayPanel.room?.ownerUserId.toString()
            recordStatusMap["live_status_type"] = "live_on"
            recordStatusMap["room_id"] = replayPanel.room?.idStr.toString()
            recordStatusMap["_param_live_platform"] = "live"
            recordStatusMap["to_status"] = if (isOpen) "on" else "off"
            eventTracker.sendLog(
                "livesdk_live_record_status",
                recordStatusMap,
                Room::class.java
            )
        }

        @JvmStatic
        private fun reportAutoPublish(replayPanel: ReplaySettingPanel, isOpen: Boolean) {
            val eventTracker = EventTracker.getInstance()
            val autoPublishMap: MutableMap<String, String> =
                HashMap<String, String>()
            autoPublishMap["action_type"] = if (isOpen) "1" else "0"
            autoPublishMap["event_page"] = "live_take_page"
            // The replayPanel argument is not read; the event carries only the action and the
            // current user's id from IUserService.
            autoPublishMap["user_id"] = (ServiceLocator.getService(
                IUserService::class.java
            ).user().getCurrentUserId()).toString()
            eventTracker.sendLog(
                "livesdk_live_replay_is_auto_publish",
                autoPublishMap,
                Room::class.java
            )
        }

        /**
         * Sent when the explain switch disagrees with a server response that turned replay off.
         */
        @JvmStatic
        private fun reportExplainToggle(replayPanel: ReplaySettingPanel, isOpen: Boolean) {
            val eventTracker = EventTracker.getInstance()
            val explainReplayMap: MutableMap<String, String> =
                HashMap<String, String>()
            explainReplayMap["is_open"] = if (isOpen) "open" else "close"
            explainReplayMap["request_page"] = "live_room"
            explainReplayMap["is_ecom"] = if (replayPanel.room?.hasCommerceGoods == true) "1" else "0"
            explainReplayMap["anchor_id"] = replayPanel.room?.ownerUserId.toString()
            explainReplayMap["live_status_type"] = "live_on"
            explainReplayMap["room_id"] = replayPanel.room?.idStr.toString()
            explainReplayMap["_param_live_platform"] = "live"
            eventTracker.sendLog(
                "livesdk_click_explain_replay_toggle_button",
                explainReplayMap,
                Room::class.java
            )
        }
    }
}
