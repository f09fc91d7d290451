package feedback.preview

import android.view.View
import com.bytedance.android.live.base.model.feedback.RoomCardStruct

/**
 * 描述: 房间预览item
 *
 * 支持展示一个房间的视图
 *
 */
interface FeedbackPreview {
    /**
     * Implementations show one room; getRoomInfo returns what bindRoomInfo last bound (null before
     * the first binding).
     */
    fun play()
    fun stop()
    fun setOnShowListener(listener: () -> Unit)
    fun setOnDismissListener(listener: () -> Unit)
    fun bindRoomInfo(data: RoomCardStruct)
    fun getRoomInfo(): RoomCardStruct?
    fun getView(): View
}
