/*
 * Builds the extras bundle for entering a live room from a drawer cover card. Unless that room is
 * already the current one, it posts a jump request on the event bus. The listener reads room id
 * lists, tags and names from the holder's searchData. A ResultCallback taken from searchData's
 * category can add to the bundle before the item type is set. The callback is then dismissed, and
 * the holder's searchListener is told the tapped room and position.
 */
package app.live.drawer.cover

import android.os.Bundle
import android.view.View
import app.core.ServiceLocator
import app.events.EventBus
import app.live.analytics2.DataFilter
import app.live.common2.RoomBundleFactory
import app.live.player.callback.ResultCallback
import app.live.seat.ActivityJumpRequest
import app.live.stats.EventTracker
import app.util2.BundleUtils
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

/** Opens the live room when a card is tapped. */
class RoomEnterClickListener(
    val holder: DrawerCoverViewHolder,
    val room: Room,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val extra = BundleUtils.createBundle("source", "general_search", "enter_from", "general_search")
        // This overwrites the "source" value from createBundle, so the bundle ends with
        // "drawer_cover" while "enter_from" stays "general_search".
        extra.putString("source", "drawer_cover")
        extra.putLong("anchor_id", room.ownerUserId)
        val filter: DataFilter<EventParams>? = EventTracker.getInstance().getFilter(EventParams::class.java)
        // Merge keys are added only when the tracker holds an EventParams filter whose data is
        // non-null.
        if (filter?.data != null) {
            extra.putString("enter_from_merge", "general_search")
            extra.putString("enter_method", "drawer_cover")
        }

        val bundle = Bundle()
        bundle.putString("live.intent.extra.ENTER_LIVE_SOURCE_V1", "drawer_cover")
        extra.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", bundle)

        extra.putLong("anchor_id", room.ownerUserId)
        extra.putString("previous_page", holder.searchData?.getTitle() ?: "live_merge")
        extra.putString("request_id", room.getRequestId() ?: "")

        extra.putString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "draw")
        extra.putString("live.intent.extra.ENTER_TYPE", "draw")

        // Slide ids and counts are added only when the setting is exactly 1. The drawer keys below
        // are written either way, as null arrays when searchData is null.
        if (LiveConfigSettingKeys.LiVE_SEARCH_DRAWER_SEARCH_SLIDE_ENABLE.getValue() == 1) {
            holder.searchData?.getIds()?.let { extra.putLongArray("live.intent.extra.ENTER_ROOM_IDS", it) }
            holder.searchData?.getCounts()?.let { extra.putIntArray("live.intent.extra.story.type.array", it) }
        }
        extra.putLongArray("live_drawer_search_room_id", holder.searchData?.getIds())
        extra.putStringArray("live_drawer_search_id", holder.searchData?.getTags())
        extra.putStringArray("live_drawer_search_result_id", holder.searchData?.getNames())

        // The category acts as a callback only if it implements ResultCallback; otherwise onResult
        // and onDismiss are skipped.
        val resultCallback = holder.searchData?.getCategory() as? ResultCallback
        resultCallback?.onResult(extra, 6)

        extra.putInt("live.intent.extra.ITEM_TYPE", RoomBundleFactory.getItemType(room))

        val currentRoomId =
            ServiceLocator.getService(IRoomService::class.java)?.currentRoom?.id
        // With no room service or current room, currentRoomId is null and never equals room.id, so
        // the jump is posted.
        if (currentRoomId != room.id) {
            EventBus.getInstance().post(
                ActivityJumpRequest(room.id, "general_search", extra)
                    .apply { jumpSource = "sourceJumpToOtherLiveSearchVh" }
            )
            // The id and time are recorded only when a jump was posted.
            holder.searchData?.setId(room.id)
            holder.searchData?.setTime(System.currentTimeMillis())
        }
        resultCallback?.onDismiss()
        // This runs whether or not a jump was posted.
        holder.searchListener?.onItemChanged(room.id, holder.mPosition)
    }
}
