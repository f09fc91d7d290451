/*
 * Builds the row for the order-song guide. Its init wires the create button to notify the callback
 * and open the challenge settings dialog, then logs an entrance-show event. Both happen once per
 * holder construction, not on each bind.
 */
package app.ktv.room.music.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getPageTypeStr
import app.ktv.challenge.KtvChallengePlaySettingsDialogFragment
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.ktvimpl.R

internal class GuideViewHolder(
    itemView: View,
    callback: SelectedMusicHolder.SelectedMusicCallback?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Kept as a property, but the click lambda in init captures the constructor parameter of the
     * same name.
     */
    private val callback = callback

    init {

        itemView.findViewById<View>(R.id.btnCreate)?.setOnClickListener {
            // The callback is notified with a fresh OrderGuideMarker before any dialog opens. A
            // null callback is skipped.
            callback?.onSingingChanged(OrderGuideDelegate.OrderGuideMarker())
            KtvComponent.getInstance()?.challengeViewModel2?.value?.config?.let {
                // A config with level 1 opens the dialog preset to its duration and minScore, and
                // return@ stops the handler. Any other level, or no config at all, falls through
                // to the null-argument dialog below.
                if (it.level == 1) {
                    KtvChallengePlaySettingsDialogFragment.newInstance(it.duration, it.minScore)
                        .showWithSource(itemView.context, "order")
                    return@setOnClickListener
                }
            }
            KtvChallengePlaySettingsDialogFragment.newInstance(null, null)
                .showWithSource(itemView.context, "order")
        }

        InteractionViewModel.getOrCreate()?.let { guideViewModel ->
            val singingSongDetail = guideViewModel.getCurrentRoom()?.value
            // The entrance event is reported only when the current room has a value. Otherwise
            // nothing is logged.
            if (singingSongDetail != null) {
                KtvLogger.reportSingChallengeEntranceShow(
                    room_id = singingSongDetail.ownerUserId,
                    live_id = singingSongDetail.roomId,
                    request_page = getPageTypeStr(),
                    action_type = "order"
                )
            }
        }
    }
}
