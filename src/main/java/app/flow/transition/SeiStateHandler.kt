/*
 * Turns SEI messages from the stream into actions on a sing state machine and reports each new SEI
 * to KtvApiReporter. onSeiReceived reads the SEI state field: state 0 sends StartAction. State 1
 * either marks the current user as singer when their own first queued song is announced, or loads
 * a placeholder song for another orderer. onSeiJson maps cmd codes to seek, pause, resume and
 * start actions. Song lookups use the first entry of the visible selected music list from the
 * shared KtvMainSceneViewModel instance, and lastSei is the handler's only mutable state.
 */
package app.flow.transition

import app.common.util.StateMachine
import app.ktv.config.KtvApiReporter
import app.ktv.config.isSameMusicAndSinger
import app.ktv.config.matchesSongAndSinger
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.live.message.UserInfo
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import ktv.main.scene.KtvMainSceneViewModel
import org.json.JSONObject

/**
 * SEI 相关状态处理器
 *
 * @param stateMachine 状态机
 * @param autoPlayFirst 是否自动播放首首
 * @param singerUpdateAction 歌手变化回调
 */
class SeiStateHandler(
    private val stateMachine: StateMachine<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>,
    private val autoPlayFirst: Boolean,
    private val singerUpdateAction: (Int, Long) -> Unit
) : EffectStrategy() {

    /**
     * Holds the last SEI that was reported; the != check uses equality, so repeated equal SEI
     * models are reported only once.
     */
    private var lastSei: KtvSeiModelCompat? = null

    /**
     * Runs at construction, so the first queued song can be loaded before any SEI arrives, but
     * only when isCurrentUserSong rejects it.
     */
    init {
        if (autoPlayFirst) {
            val list = KtvMainSceneViewModel.getInstance().getVisibleSelectedMusicList()
            val first = list?.getOrNull(0)
            if (first != null && !isCurrentUserSong(first.songDetail)) {
                stateMachine.transition(FlowContract.SingAction.LoadMusicAction(first))
            }
        }
    }

    /**
     * SEI 接收 -> 分发到状态机
     */
    override fun onSeiReceived(seiModel: KtvSeiModelCompat) {
        // 状态变化上报
        if (seiModel != lastSei) {
            val current = stateMachine.state.currentMusic
            val isAuto = autoPlayFirst
            // Falls back to 0L when any link in the chain from current music to user id is null.
            val singerId = stateMachine.state.currentMusic?.songDetail?.orderInfo?.userInfo?.userId ?: 0L
            KtvApiReporter.reportMusicCall("ktv_state_change", current, isAuto, singerId,
                seiModel.state, seiModel.orderInfo?.songTitle ?: "", seiModel.id)
            lastSei = seiModel
        }

        // Any state other than 0 or 1 produces no action, only the report above.
        when (seiModel.state) {
            0 -> sendAction(FlowContract.SingAction.StartAction)
            1 -> {
                // A missing orderInfo gives 0, which reaches the StartAction branch below unless
                // isCurrentUser accepts it.
                val orderUserId = seiModel.orderInfo?.userId ?: 0L
                val isSelf = isCurrentUser(orderUserId)
                if (isSelf) {
                    val first = KtvMainSceneViewModel.getInstance().getVisibleSelectedMusicList()?.getOrNull(0)
                    if (first != null
                        && first.songDetail?.id == seiModel.id
                        && isCurrentUserSong(first.songDetail)) {
                        // Stops when the state machine already holds this song with the same
                        // singer, so the singer flag and callback are left alone.
                        if (stateMachine.state.currentMusic?.songDetail?.let { isSameMusicAndSinger(it, first.songDetail) } == true) {
                            return
                        }
                        val singer = KtvMainSceneViewModel.getInstance().currentUserIsSinger
                        // The flag is checked here and set after the callback, so
                        // singerUpdateAction(1, id) runs only when the flag goes from false to
                        // true.
                        if (singer.value) return
                        singerUpdateAction(1, first.songDetail!!.id)
                        singer.value = true
                    }
                } else if (orderUserId <= 0) {
                    sendAction(FlowContract.SingAction.StartAction)
                } else {
                    val cur = stateMachine.state.currentMusic
                    // Skips reloading while already singing the same song for the same orderer, so
                    // repeated SEI does not restart playback.
                    if (stateMachine.state is FlowContract.SingState.SingingState
                        && cur?.songDetail?.let { matchesSongAndSinger(it, seiModel.id, orderUserId) } == true) {
                        return
                    }
                    // The placeholder carries only the title and the orderer's id, nickname and
                    // avatar; no song id is set.
                    val song = SongInfo()
                    song.title = seiModel.orderInfo?.songTitle
                    val orderInfo = OrderInfo()
                    orderInfo.userInfo = UserInfo().apply {
                        this.userId = orderUserId
                        this.nickname = seiModel.orderInfo?.nickname
                        this.avatarThumb = seiModel.orderInfo?.avatarThumb
                    }
                    song.orderInfo = orderInfo
                    sendAction(FlowContract.SingAction.LoadMusicAction(AccompanimentSong(song)))
                }
            }
        }
    }

    /**
     * Cmd 分发 -> 发送状态机动作
     */
    override fun onSeiJson(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        when (seiModel.cmd) {
            0 -> {
                if (seiModel.lyricsInfo?.isNotEmpty() == true) {
                    // Cmd 0 seeks only when lyrics are present, while cmd 3 below always seeks.
                    // The position is (playTime + lyricsOffset) scaled by 1000 and truncated, e.g.
                    // playTime 12 and lyricsOffset 1 give 13000.
                    sendAction(FlowContract.SingAction.SeekAction(songFromSei(seiModel), seiModel,
                        ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()))
                }
            }
            3 -> {
                sendAction(FlowContract.SingAction.SeekAction(songFromSei(seiModel), seiModel,
                    ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()))
            }
            4 -> sendAction(FlowContract.SingAction.PauseAction)
            5 -> sendAction(FlowContract.SingAction.ResumeAction)
            6 -> sendAction(FlowContract.SingAction.StartAction)
            else -> {}
        }
    }

    /**
     * 从 SEI 构建 AccompanimentSong（歌单首首匹配时直接返回）
     */
    private fun songFromSei(seiModel: KtvSeiModelCompat): AccompanimentSong {
        // Reuses the queued first song when its id and singer match the SEI sender, which keeps
        // its full detail instead of a rebuilt copy.
        val currentMusic = KtvMainSceneViewModel.getInstance().getVisibleSelectedMusicList()?.getOrNull(0)
        if (currentMusic != null && matchesSongAndSinger(currentMusic.songDetail, seiModel.id, seiModel.senderUserID)) {
            return currentMusic
        }
        val song = SongInfo().apply {
            this.id = seiModel.id
            this.orderInfo = OrderInfo().apply {
                this.userInfo = UserInfo().apply {
                    this.userId = seiModel.senderUserID
                    val senderUser = getSenderUser(seiModel.senderUserID)
                    if (senderUser != null) {
                        // Nickname and avatar are copied from the room User object onto the
                        // UserInfo being built.
                        this.nickname = senderUser.realNickName ?: ""
                        this.avatarThumb = senderUser.avatarThumb ?: ImageModel()
                    }
                }
            }
            // Duration is the only playback field copied; the title stays unset on this path.
            this.duration = seiModel.duration.toLong()
        }
        return AccompanimentSong(song)
    }

    /**
     * 在房间用户中按 id 查找发送者
     */
    private fun getSenderUser(userId: Long): User? {
        // Returns null when the host service is unset or no room user has this id; the caller then
        // leaves nickname and avatar unset.
        return KtvMainSceneViewModel.getInstance().hostService.value?.getUsers()?.firstOrNull { it.id == userId }
    }

    /**
     * 发送 Action 到状态机
     */
    private fun sendAction(action: FlowContract.SingAction) {
        // Every action from this handler passes through this single transition call.
        stateMachine.transition(action)
    }

    // 状态切换时无需处理
    override fun onStateChanged(valid: StateMachine.StateEvent.PlayerStateChange<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>) {
    }
}
