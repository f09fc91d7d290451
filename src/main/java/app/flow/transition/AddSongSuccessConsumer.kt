package app.flow.transition

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.ktv.config.KtvApiReporter
import app.ktv.model.PromptsResult
import app.ktv.tuning.model.IdleTuningState
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.UserInfo
import app.network.api.ApiResponse3
import com.bytedance.android.live.user.IUserService
import io.reactivex.functions.Consumer

/**
 * Consumer<ApiResponse3> – handles the API response after adding a song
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
) : Consumer<ApiResponse3> {

    /**
     * The cast of response.b to PromptsResult throws if the body has another type, which would
     * stop the later steps.
     */
    override fun accept(response: ApiResponse3) {
        KtvApiReporter.reportApiFailure("add_song", response.d, response.a, songId)
        KtvApiReporter.reportApiCall(false, "multi_ktv_add_song", songId, true, response.a, null, response.d)
        KtvApiReporter.reportMultiChooseSongPath("success", song, owner.isHost)

        val prompt = (response.b as PromptsResult).prompt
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
            this.nickName = user.nickName
            this.avatarThumb = user.avatarThumb
        }
        orderInfo.user = userInfo
        // Replaces any existing orderInfo on the detail with one holding only this user.
        detail.orderInfo = orderInfo
        song.songDetail.addSongSource = "recommend"
        // pageSize 4 here pairs with pageSize 1 on the error path; the emitted state carries the
        // mutated song.
        song.pageSize = 4

        // Setting value rather than posting requires this to run on the main thread.
        owner.eventLiveData.value = IdleTuningState(song)
    }
}
