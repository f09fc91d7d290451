/*
 * Feedback panel service: it builds a panel from a context, callback and integer type, and reads
 * and updates a millisecond show time. It also answers room and owner checks that take nullable
 * ids and clears per-owner entries.
 */
package com.bytedance.android.livesdkapi.feedback

import android.content.Context
import androidx.annotation.Keep
import app.live.panel.PanelCallback
import app.live.panel.PanelMarker
import app.live.Marker

@Keep
interface ILiveFeedbackService : Marker {
    fun createFeedbackView(context: Context, panelCallback: PanelCallback, type: Int): PanelMarker

    fun updateFeedbackShowTime(millis: Long)

    fun getFeedbackShowTime(): Long

    fun roomEnableFeedbackView(roomId: Long?): Boolean

    fun hitPreviewRoomShowCache(roomId: Long?, ownerId: Long?): Boolean

    fun clearPreviewRoomShowCache(ownerId: Long?)

    fun clearRoomFeedbackInfo(ownerId: Long?)
}
