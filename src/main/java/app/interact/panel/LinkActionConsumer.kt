package app.interact.panel

import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import app.live.message.BaseSizePair
import app.live.room.InteractionViewModel
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

/**
 * 按操作类型增减计数，更新后回调
 */
class LinkActionConsumer<T: Any>(
    private val viewModel: InteractionViewModel,
    private val action: LinkApi.McAction,
    private val requestId: Long,
    private val callback: (BaseSizePair.ExtendedSize) -> Unit
) : Consumer<T> {
    /**
     * The cast throws unless the response is an ApiResponse3, and the stored config must be a
     * BaseSizePair.
     */
    override fun accept(t: T) {
        t as ApiResponse3<*>
        val sizePair = viewModel.ktvHostConfig.value as BaseSizePair
        // Action value 1 (set KTV host) adds one to width and value 2 (unset) subtracts one; every
        // other value throws. For example, width 5 becomes 6 or 4, and height is kept.
        val vote = when(action.value ){
            1 -> sizePair.width + 1
            2 -> sizePair.width -1
            else -> throw IllegalArgumentException("passed an error argument on action: ${action.value }")
        }
        val size = BaseSizePair.ExtendedSize(
            width = vote,
            height = sizePair.height,
            requestId = requestId,
            action = action.value
        )
        // The view model is updated before the callback runs, so the callback sees the new value
        // already stored.
        viewModel.ktvHostConfig.value = size
        callback(size)
    }
}
