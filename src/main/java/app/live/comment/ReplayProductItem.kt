/*
 * A settings switch for commerce replay that starts from a stored preference, corrects itself from
 * a server query, and sends user toggles back to the server. Turning on takes effect at once,
 * while turning off must be confirmed in a dialog first. Each toggle is logged, then sent through
 * AbTestDialog.updateReplaySetting. On success that request writes three replay preferences and
 * calls ability.show(); on failure it flips the row back in the player view's adapter.
 */
package app.live.comment

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.common.util.ActivityUtils
import app.common.util.ContextUtils
import app.common.util.boolToBinaryString
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.model2.AbTestDialog
import app.core.ServiceLocator
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.interaction.CenterDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.host.HostControl
import com.bytedance.android.live.ui.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R as SdkR

class ReplayProductItem(
    private val context: Context,
    private val showPreRecordTip: Boolean,
    private val ability: HostControl
) : SwitchItem(
    ResUtil.getString(SdkR.string.garvinia_live_commerce_detail_replay_enable),
    checked = LiveSettingKeys2.ECOMMERCE_LIVE_REPLAY_SWITCH_ENABLE.value
) {
    /**
     * The stored preference may be out of date, so once the query succeeds the server's value
     * replaces it, and the row is checked only when requestExplain equals REPLAY_ON. Nothing
     * changes when the query fails, when the context has no FragmentActivity, or when the player
     * view is null.
     */
    init {
        ActivityUtils.getFragmentActivity(context)?.let {
            AbTestDialog.queryAskExplainSetting(it, {
                ability.getPlayerView()?.let { view ->
                    applyCheckedToAdapter(
                        view,
                        this,
                        it.requestExplain == ReplayType.REPLAY_ON
                    )
                }
            }, {

            })
        }
    }

    override fun setChecked(holder: SettingViewHolder, isChecked: Boolean) {
        // Turning off waits for the dialog's confirm button, which sets the item off.
        if (isChecked) super.setChecked(holder, isChecked)
        if (!isChecked) {
            // Cancelling, touching outside, and the tertiary button all only dismiss; none of them
            // calls applyChecked or onReplayToggled.
            CenterDialog.CenterDialogBuilder(context, 2)
                .apply {
                    params.layoutResId = R.layout.garvinia_dialog_room_permission_confirm_layout
                }
                .setMessage(R.string.garvinia_text_commerce_replay_close_confirm)
                .apply {
                    params.contentGravity = Gravity.CENTER
                    params.cancelable = true
                    params.canceledOnTouchOutside = true
                    params.primaryTextAppearance = R.style.garvinia_live_notice_dialog_confirm_button
                }
                .setSecondaryButtonRes(
                    R.string.garvinia_confirm
                ) { d, _ ->
                    onReplayToggled(false)
                    // This sets the row off before the server answers; if the update fails, the
                    // failure callback in onReplayToggled sets it back on.
                    applyChecked(this, holder, false)
                    d.dismiss()
                }
                .setTertiaryButtonRes(
                    R.string.garvinia_live_pre_record_confirm
                ) { d, _ ->
                    d.dismiss()
                }
                .create()
                .show()
        } else {
            // super.setChecked has already turned the row on above, so this request only has to
            // confirm it, and a failed request turns it off again.
            onReplayToggled(true)
            if (showPreRecordTip) {
                ToastUtils.showResToast(SdkR.string.garvinia_live_pre_record_start)
            }
        }
    }

    /**
     * Logs a show event whose action_type is the current checked state, encoded by
     * boolToBinaryString.
     */
    override fun reset() {
        val fasterAdminService = ServiceLocator.getService(IUserService::class.java)
        // When IUserService or its user is missing, calling toString on the null id sends the text
        // "null" as anchor_id.
        val maps = fasterAdminService?.user()?.currentUserId.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_live_replay_product_detail_show", mapOf(
                "anchor_id" to maps,
                "action_type" to checked.boolToBinaryString(),
            ), EventParams::class
        )
    }


    /**
     * isReply is the requested state. The click log goes out first, so it is recorded even when no
     * FragmentActivity is found and no request is made.
     */
    private fun onReplayToggled(isReply: Boolean) {
        val room =
            LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        val userId = ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_live_replay_product_detail_click", mapOf(
                "anchor_id" to userId,
                "action_type" to isReply.boolToBinaryString(),
            ), EventParams::class
        )

        (ContextUtils.getActivity(context) as? FragmentActivity)?.let { activity ->
            AbTestDialog.updateReplaySetting(
                activity,
                3,
                isReply,
                room?.id ?: 0L,
                { settings ->
                    LiveSettingKeys2.ECOMMERCE_LIVE_REPLAY_SWITCH_ENABLE.set(settings.replaySyncProduct)
                    // All three preferences are taken from the server's response rather than from
                    // isReply, so they match what the server reports.
                    LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.set(settings.replayAutoPost)
                    LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.set(settings.replayEnabled)
                    ability.show()
                }, {
                    // On failure the row is set to the opposite of the request, undoing the change
                    // setChecked made before the request.
                    ability.getPlayerView()?.let { view ->
                        applyCheckedToAdapter(view, this, !isReply)
                    }
                }
            )
        }
    }

    /**
     * Allows a toggle only when isChecked is false.
     */
    override fun canToggle(isChecked: Boolean): Boolean = !isChecked

    /**
     * The requestExplain value from queryAskExplainSetting that turns the row on; any other value
     * leaves it off.
     */
    private object ReplayType {
        const val REPLAY_ON = 1
    }

}
