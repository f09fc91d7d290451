/*
 * Implements the feedback service on top of settings: a per-room enable flag kept in a
 * LongSparseArray setting, and a single global card show time. roomFeedbackCache is an in-memory
 * map from room id to show time, used for the preview cache checks. createFeedbackView returns a
 * FeedbackLynxView built from the given callback and type.
 */
package com.bytedance.android.livesdk.feedback

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.util.LongSparseArray
import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.feedback.ILiveFeedbackService
import app.live.panel.PanelCallback
import app.live.panel.PanelMarker
import live.feedback.card.FeedbackLynxView
import app.prefs.LivePluginProperties

@Keep
class LiveFeedbackService : ILiveFeedbackService {
    val roomFeedbackCache: MutableMap<Long, Long> = mutableMapOf()
    override fun roomEnableFeedbackView(roomId: Long?): Boolean {
        if (roomId != null) {
            // The result is false when the setting is unset or the room has no entry.
            return LivePluginProperties.LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW.value?.get(roomId) ?: false
        }
        return false
    }

    override fun updateFeedbackShowTime(time: Long) {
        LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME.value = time
    }

    override fun clearRoomFeedbackInfo(roomId: Long?) {
        // Replaces the whole array with an empty one, so every room reads false afterwards; roomId
        // is not read.
        LivePluginProperties.LIVE_PREVIEW_ENABLE_FEEDBACK_VIEW.value = LongSparseArray()
    }

    override fun hitPreviewRoomShowCache(roomId: Long?, showTime: Long?): Boolean {
        // A hit needs a cached entry equal to showTime. For a cache of {5: 100}, (5, 100) hits and
        // (5, 200) misses; a null showTime never matches a non-null entry.
        if (roomId != null && roomFeedbackCache[roomId] != null && showTime == roomFeedbackCache[roomId]) {
            return true
        }
        return false
    }

    override fun clearPreviewRoomShowCache(roomId: Long?) {
        roomFeedbackCache.remove(roomId)
    }

    override fun getFeedbackShowTime(): Long {
        return LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME.value
    }

    override fun createFeedbackView(context: Context, callback: PanelCallback, feedbackType: Int): PanelMarker {
        return FeedbackLynxView(context, callback, feedbackType)
    }
}
