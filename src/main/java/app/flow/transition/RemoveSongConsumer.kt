/*
 * Handles a remove-song response. It reports the call, removes the song from the handler's
 * requested list and notifies the audio talk service when no local song is left. It then
 * republishes the list and its count and shows a success toast.
 */
package app.flow.transition

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import app.live.player.state2.PlayStateHolder
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.functions.Consumer

/**
 * 删除歌曲Consumer
 * 处理删除歌曲接口的返回结果
 */
class RemoveSongConsumer<T>(
    private val handler: KtvSongViewModel,
    private val roomId: Long,
    private val song: AccompanimentSong // 要删除的歌曲
) : Consumer<T> {
    override fun accept(result: T) {
        // Any result that is not an ApiResponse makes this cast throw.
        val b1 = result as ApiResponse<*>

        // 上报：删除歌曲接口调用
        KtvApiReporter.reportApiFailure("remove_song", b1.logId, b1.code, roomId)

        // 上报：多人KTV删歌接口调用
        KtvApiReporter.reportApiCall(false, "multi_ktv_remove_song", roomId, true, b1.code, logId = b1.logId
        )

        handler.requestedPanelsLive.run {
            // 从队列中移除指定歌曲
            value?.remove(song)

            // 检查是否还有本地歌曲
            var hasLocalSong = false
            // Checks whether any local song is left. For example, after removal the list [A local,
            // B] stops the notification.
            value?.let {
                for (song in it) {
                    if (song.isLocal) {
                        hasLocalSong = true
                        break
                    }
                }
            }
            // 无本地歌曲且连麦播放状态为1时，通知语音连麦服务
            if (!hasLocalSong && (PlayStateHolder.getInstance().value ?: 0) == 1) {
                (ServiceLocator.getService(IInteractService::class.java)).audioTalkService.N0()
            }
            // Reassigns the same list so observers see the in-place removal.
            value = value
            // The count becomes 0 when the list is null.
            handler.remainingCount.value = value?.size ?: 0
        }
        ToastUtils.showResToast(R.string.garvinia_ktv_remove_success)
    }
}
