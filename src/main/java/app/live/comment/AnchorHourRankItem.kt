/*
 * Builds the settings row for the anchor's hourly rank. Creating the row sends a show event for
 * the current room, and a tap opens the rank dialog held by the room view model. The room comes
 * from roomLazy, while the rank context is looked up again on every tap.
 */
package app.live.comment

import android.content.Context
import android.view.View
import app.common.util.CoroutineUtils.createLazy
import live.base.robust.setting.SimpleClickItem
import app.common.util.ResUtil
import app.common.util.throttle
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 *  @description: 主播设置页小时榜
 *
 */
class AnchorHourRankItem(val context: Context) : SimpleClickItem(
    title = ResUtil.getString(R.string.garvinia_live_setting_anchor_hour_rank_text),
    showRedDot = false
), View.OnClickListener {
    val roomLazy: Lazy<Room?> = createLazy {
        LiveRoomViewModel.getOrCreate()?.currentRoom?.value
    }

    /**
     * roomLazy is declared above this block, so it exists before the show event reads it;
     * clickAction is set later, which works because it is only used on click.
     */
    init {
        clickListener = this
        reportAnchorHourRankShow()
    }

    /**
     * If the view model, its rank context or that context's value is null, the tap does nothing.
     */
    val clickAction: () -> Unit = throttle {
        LiveRoomViewModel.getOrCreate()?.rankContext?.value?.showDialog(context)
    }

    override fun onClick(v: View?) {
        clickAction()
    }

    private fun reportAnchorHourRankShow() {
        // No event is sent when there is no current room.
        roomLazy.value?.let {
            EventTracker.getInstance().track(
                "livesdk_anchor_hourly_rank_setting_show",
                mapOf(
                    "room_id" to it.id.toString(),
                    "anchor_id" to it.ownerUserId.toString()
                )
            )
        }
    }
}
