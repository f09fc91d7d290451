/*
 * Describes a view that previews a list of rooms: it binds and returns room cards, plays or stops
 * video, and reports show and dismiss.
 */
package feedback.preview

import android.view.View
import com.bytedance.android.live.base.model.feedback.RoomCardStruct

/**
 * 描述:房间预览列表
 *
 */
interface FeedbackListPreview {
    fun play() //开始播放视频
    fun stop() //停止
    fun setOnShowListener(listener: () -> Unit)
    fun setOnDismissListener(listener: () -> Unit)
    fun bindRoomInfoList(data: List<RoomCardStruct>)
    fun getRoomInfo(): List<RoomCardStruct>
    fun getView(): View
}
