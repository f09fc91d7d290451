/*
 * Builds the settings switch that turns live replay or highlight recording on or off. Its title
 * depends on a setting flag, and its start state comes from the paid-live value or the stored
 * replay setting. A click goes through setChecked. Under paid live it refuses with a toast.
 * Turning on flips the switch and sends the request at once, while turning off asks for
 * confirmation first. applyRecordStatus sends the update and tracks it. A successful result is
 * written into the settings that initialState reads later, and a failed one flips the adapter's
 * switch back.
 */
package app.live.comment

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.live.host.HostControl
import app.live.model2.AbTestDialog
import app.core.ServiceLocator
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.InteractionViewModel
import app.live.interaction.CenterDialog
import app.live.stats.EventTracker
import app.ui.toast2.Toaster
import com.bytedance.android.live.ui.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import java.util.HashMap

/**
 *  @description: 回放/精彩片段
 *
 */
class ReplaySettingItem(
    val context: Context,
    val dialogAbility: HostControl,
    val isPaidLive: Boolean,
    val paidLiveChecker: (() -> Boolean)?,
    paidLiveValue: (() -> Boolean?)?
) : SwitchItem(
    title = ResUtil.getString(titleRes()),
    checked = initialState(paidLiveChecker, paidLiveValue)
) {
    /**
     * True keeps the switch as it is when clicked: turning off waits for the dialog's confirm
     * button, and under paid live setChecked refuses with a toast.
     */
    override fun canToggle(nextState: Boolean): Boolean {
        // Worked cases: without paid live, switching on returns false and switching off returns
        // true. Under paid live it returns true for either direction.
        return paidLiveChecker?.invoke() == true || nextState.not()
    }

    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        // This runs before anything else, so under paid live no dialog opens and no request is
        // sent. A null checker counts as not paid.
        if (paidLiveChecker?.invoke() == true) {
            Toaster.showStringResource(
                context,
                com.bytedance.android.livesdk.R.string.garvinia_anchor_paid_live_replay_disable,
                fallbackInActivity = true
            );
            return
        }
        // Turning on updates the switch before the request; turning off waits for the dialog's
        // confirm button.
        if (checked) super.setChecked(holder, checked)
        // If no FragmentActivity is found, no request is sent, even though turning on has already
        // flipped the switch above.
        val fragmentActivity = ActivityUtils.getFragmentActivity(holder.itemView.context)
        fragmentActivity?.let {
            // The room is read once here and captured by the dialog's confirm callback, so the
            // request uses the room current at click time. A null room sends id 0.
            val room = InteractionViewModel.getOrCreate()?.currentRoom?.value
            if (checked) {
                applyRecordStatus(it, room, true)
            } else {
                // Only the confirm button sends the off request. The other button and a cancel
                // just close the dialog and leave the switch on.
                CenterDialog.CenterDialogBuilder(it, 2)
                    .setLayout(R.layout.garvinia_dialog_room_permission_confirm_layout)
                    .setMessage(R.string.garvinia_waiting_exit_confirm_text)
                    .setMessageGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPrimaryButtonStyle(R.style.garvinia_live_notice_dialog_confirm_button)
                    .setSecondaryButtonRes(R.string.garvinia_confirm) { dialog, _ ->
                        applyRecordStatus(it, room, false)
                        // The switch shows off as soon as the request is sent, before the result
                        // arrives. The failure callback turns it back on.
                        applyChecked(this, holder, false)
                        dialog.dismiss()
                    }
                    .setTertiaryButtonRes(R.string.garvinia_live_pre_record_confirm) { dialog, which ->
                        dialog.dismiss()
                    }.show3()
            }
        }
    }

    /**
     * Sends the new replay state for the room, shows the start toast when turning on, and tracks
     * the status change whatever the outcome.
     */
    fun applyRecordStatus(fragmentActivity: FragmentActivity, room: Room?, checked: Boolean) {
        AbTestDialog.updateReplaySetting(
            fragmentActivity,
            0,
            checked,
            room?.id ?: 0L,
            {
                // These stored values are what initialState reads for a non-paid item the next
                // time it is built.
                LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value = it.replayEnabled
                LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.value = it.replayAutoPost
                LiveSettingKeys2.ECOMMERCE_LIVE_REPLAY_SWITCH_ENABLE.value = it.replaySyncProduct
                // Under paid live with replay off, two more returned fields are stored and an
                // auto-publish event with action_type 0 is tracked.
                if (isPaidLive && !it.replayEnabled) {
                    LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.value = it.replayAutoPost
                    LiveSettingKeys2.LIVE_PLAY_AUTO_SYNC_TO_XT.value = it.replaySyncXitou
                    EventTracker.getInstance().track(
                        "livesdk_live_replay_is_auto_publish", HashMap<String, String>()
                            .apply {
                                this["action_type"] = "0"
                                this["event_page"] = "live_take_page"
                                this["user_id"] =
                                    ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString()
                            }
                    )
                }
                // The host panel is shown again only on success; on failure the switch goes
                // back.
                dialogAbility.show()
            },
            {
                // Restores the switch in the player view's adapter to the opposite of the
                // requested state; for example, a failed turn-on sets it back to off.
                dialogAbility.getPlayerView()?.let { view ->
                    applyCheckedToAdapter(view, this, !checked)
                }
            }
        )
        // This toast appears right after the request is sent, without waiting for the result.
        if(checked) ToastUtils.showResToast(com.bytedance.android.livesdk.R.string.garvinia_live_pre_record_start)
        val anchorId = ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId
        EventTracker.getInstance().track(
            "livesdk_live_record_status", HashMap<String, String>()
                .apply {
                    this["is_open"] = if (checked) "open" else "close"
                    this["request_page"] = "live_room";
                    this["live_status_type"] = "live_on"
                    this["to_status"] = if (checked) "on" else "off"
                    this["anchor_id"] = anchorId.toString()
                    this["room_id"] = room?.idStr.toString()
                }, Room::class.java
        )
    }

    companion object {

        /**
         * A true flag picks the replay title and a false one picks the highlight title. It is read
         * once, when the item is built.
         */
        private fun titleRes(): Int {
            val replayBackupOrHighlight: Boolean =
                LiveSettingKeys2.LIVE_PLAYBACK_OR_HIGHLIGHT.value
            return if (replayBackupOrHighlight) {
                R.string.garvinia_live_pre_setting_replay_enable
            } else {
                R.string.garvinia_live_pre_setting_highlight
            }
        }

        /**
         * Under paid live, a missing value function or a null result gives false. Otherwise the
         * stored LIVE_GEN_PLAY_OPEN value is used.
         */
        private fun initialState(
            paidLiveChecker: (() -> Boolean)?,
            paidLiveValue: (() -> Boolean?)?
        ): Boolean {
            return if (paidLiveChecker?.invoke() == true) {
                return paidLiveValue?.invoke() ?: false
            } else {
                val value: Boolean = LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value
                value
            }
        }
    }
}
