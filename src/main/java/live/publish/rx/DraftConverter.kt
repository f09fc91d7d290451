/*
 * Maps a DraftInfo into a LivePublishModel flagged as an anchor's, copying the times, room and
 * anchor and adding a fixed map of placeholder values. The source is only read when getRoom is
 * called, so each call builds a fresh model from the source's current values.
 */
package live.publish.rx

import android.graphics.RectF
import live.publish.LivePublishModel

class DraftConverter(val source: DraftInfo) {

    fun getRoom(): LivePublishModel {
        val room = LivePublishModel()
        // checkNotNull throws IllegalStateException here when videoPath is null, so a draft
        // without a video path cannot be converted.
        room.setVideoPath(checkNotNull(source.videoPath))
        room.anchor = source.anchor
        room.type = 2
        room.setUserInfoRectF(RectF())
        room.room = source.room
        room.isAnchor = true
        room.startTime = source.startTime
        room.endTime = source.endTime
        room.maxDuration = 360000

        // falls back to the JSON of an empty object when the shopping extras give none
        val json = source.shoppingExtras.toJson() ?: checkNotNull(Any().toJson())
        room.draftId = json
        room.draftName = source.promotionId
        room.coverPath = source.title
        room.placeholderMap = mapOf(
            "anchor_id" to source.trackExtras.anchorId,
            "draft_item_id" to source.videoId,
            "draft_from_source" to "live_replay",
            "is_ecom" to source.trackExtras.isEcom,
            "room_id" to source.roomId,
            "enter_from" to source.trackExtras.sourcePage,
            "shoot_way" to "live_replay",
            "content_type" to "live_replay",
            "content_source" to "live_replay_draft",
        )
        return room
    }

    companion object

}
