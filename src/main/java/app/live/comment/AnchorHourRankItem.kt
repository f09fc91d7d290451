package app.live.comment

import android.content.Context
import android.view.View
import app.base.util.createLazy
import live.base.robust.setting.SimpleClickItem
import app.common.util.ResUtil
import app.core.util.common.throttle
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 *  @description: 主播设置页小时榜
 *
 */
class AnchorHourRankItem(val context: Context) : SimpleClickItem(
    title = ResUtil.getString(R.string.garvinia_live_setting_anchor_hour_rank_text),
    showDot = false
), View.OnClickListener {
    /**
     * Resolved on first read, so the show event reports the room that was current when the item
     * was built; a null room skips the event.
     */
    val roomLazy: Lazy<Room?> = createLazy {
        InteractionViewModel.getOrCreate()?.room?.value
    }

    init {
        clickListener = this
        // Runs during construction, so the show event fires once per item instance, not once per
        // display.
        reportAnchorHourRankShow()
    }

    /**
     * Throttled so rapid taps do not open several rank dialogs.
     */
    val clickAction: () -> Unit = throttle {
        InteractionViewModel.getOrCreate()?.rankContext?.value?.showDialog(context)
    }

    override fun onClick(v: View?) {
        clickAction()
    }

    private fun reportAnchorHourRankShow() {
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
