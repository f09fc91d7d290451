package app.flow.transition

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.ktv.config.KtvApiReporter
import app.ktv.model.PromptsResult
import app.ktv.tuning.model.TuningState.IdleTuningState
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.UserInfo
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.user.IUserService
import io.reactivex.functions.Consumer

/**
 * Consumer<ApiResponse<PromptsResult>> – handles the API response after adding a song
 * to the KTV queue.
 *
 * On success:
 *   1. Report result via KtvApiReporter
 *   2. Show extracted prompt via ToastUtils
 *   3. Enrich [song] with current user info from ServiceLocator
 *   4. Set addSongSource = "recommend", pageSize = 4
 *   5. Transition LiveEvent to IdleTuningState with [song]
 */
class AddSongSuccessConsumer(
    private val owner: MusicQueueManager,
    private val songId: Long,
    private val song: AccompanimentSong
) : Consumer<ApiResponse<PromptsResult>> {

    override fun accept(response: ApiResponse<PromptsResult>) {
        KtvApiReporter.reportApiFailure("add_song", response.logId, response.code, songId)
        KtvApiReporter.reportApiCall(false, "multi_ktv_add_song", songId, true, response.code, null, response.logId)
        KtvApiReporter.reportMultiChooseSongPath("success", song, owner.isHost)

        val prompt = response.data?.prompt
        ToastUtils.showToast(prompt)

        // Enrich with current user
        val user = ServiceLocator
            .getService(IUserService::class.java)
            .user()
            .currentUser
        val detail = song.songDetail
        val orderInfo = OrderInfo()
        val userInfo = UserInfo().apply {
            this.userId = user.id
            this.nickname = user.nickName
            this.avatarThumb = user.avatarThumb
        }
        orderInfo.userInfo = userInfo
        // Replaces any existing orderInfo on the detail with one holding only this user.
        detail.orderInfo = orderInfo
        song.songDetail.addSongSource = "recommend"
        // pageSize 4 here pairs with pageSize 1 on the error path; the emitted state carries the
        // mutated song.
        song.pageSize = 4

        // Setting value rather than posting requires this to run on the main thread.
        owner.eventLiveData.setValue(IdleTuningState(song))
    }
}
