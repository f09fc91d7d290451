/*
 * Receives the room card when its preview starts and when it stops.
 */
package feedback.preview

import com.bytedance.android.live.base.model.feedback.RoomCardStruct

interface PreviewCallback {
    fun onPreviewStart(roomCard: RoomCardStruct)
    fun onPreviewStop(roomCard: RoomCardStruct)
}
