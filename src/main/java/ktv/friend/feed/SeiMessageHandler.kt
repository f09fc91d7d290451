/*
 * Turns SEI messages into sing state machine actions. onSeiReceived switches on the model's state:
 * 0 starts, 1 loads the ordered song, and 2 seeks into it. For states 1 and 2, messages from the
 * current user are dropped, a song the machine is already prepared with or singing is left alone,
 * and a non-positive user id falls back to start. onSeiJson switches on cmd to seek, pause, resume
 * or start. The last reported model is the only state kept between calls, and it is used to
 * suppress duplicate reports.
 */
package ktv.friend.feed

import app.common.util.StateMachine
import app.flow.transition.EffectStrategy
import app.flow.transition.FlowContract.SingAction
import app.flow.transition.FlowContract.SingEffect
import app.flow.transition.FlowContract.SingState
import app.ktv.config.KtvApiReporter
import app.ktv.config.matchesSongAndSinger
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.live.message.UserInfo
import org.json.JSONObject

/**
 * SEI 消息处理器
 *
 * 通过 EffectStrategy 接收 SEI 消息，
 * 解析后以 SingAction 形式派发给状态机。
 */
class SeiMessageHandler(
    private val stateMachine: StateMachine<SingState, SingAction, SingEffect>
) : EffectStrategy() {

    /** 上一次上报过的 SEI 模型（用于上报去重） */
    private var currentSeiModel: KtvSeiModelCompat? = null

    /**
     * Reporting and dispatching are independent: deduplication only suppresses the report, and
     * every message still reaches the when block below.
     */
    override fun onSeiReceived(seiModel: KtvSeiModelCompat) {
        // 去重：与上次相同的 SEI 模型不再重复上报
        if (seiModel != currentSeiModel) {
            // Reports the machine's current music and its orderer id, or 0 if any link in that
            // chain is null, together with the SEI state, the song title (empty if absent) and the
            // SEI id.
            KtvApiReporter.reportMusicCall(
                "ktv_state_change",
                stateMachine.state.currentMusic,
                false,
                stateMachine.state.currentMusic?.songDetail?.orderInfo?.userInfo?.userId ?: 0L,
                seiModel.state,
                seiModel.orderInfo?.songTitle ?: "",
                seiModel.id
            )
            // The field starts null, so the first model is reported. After that, equality is
            // decided by KtvSeiModelCompat.equals.
            currentSeiModel = seiModel
        }

        // States other than 0, 1 and 2 dispatch nothing.
        when (seiModel.state) {
            0 -> {
                dispatch(SingAction.StartAction)
            }

            1 -> {
                // A missing orderInfo yields 0. That value still goes to isCurrentUser first and
                // then falls through to the StartAction branch.
                val userId = seiModel.orderInfo?.userId ?: 0L
                if (isCurrentUser(userId)) return
                if (userId > 0) {
                    val state = stateMachine.state
                    // Skip reloading when the machine is already prepared with this song and
                    // singer. A null current music or song detail counts as no match, so the song
                    // is reloaded.
                    if (state is SingState.PreparedState &&
                        state.currentMusic?.songDetail?.let { matchesSongAndSinger(it, seiModel.id, userId) } == true
                    ) {
                        return
                    }
                    // Builds a minimal song that carries only the title and the orderer's id,
                    // nickname and avatar taken from the SEI.
                    val accompanimentSong = SongInfo().apply {
                        title = seiModel.orderInfo?.songTitle
                        orderInfo = OrderInfo().apply {
                            userInfo = UserInfo().apply {
                                this.userId = userId
                                nickname = seiModel.orderInfo?.nickname
                                avatarThumb = seiModel.orderInfo?.avatarThumb
                            }
                        }
                    }.let { AccompanimentSong(it) }
                    dispatch(SingAction.LoadMusicAction(accompanimentSong))
                } else {
                    dispatch(SingAction.StartAction)
                }
            }

            2 -> {
                val userId = seiModel.orderInfo?.userId ?: 0L
                if (isCurrentUser(userId)) return
                if (userId > 0) {
                    val state = stateMachine.state
                    // Same check as in state 1 but against SingingState, so repeated SEI for the
                    // song already being sung dispatches no seek.
                    if (state is SingState.SingingState &&
                        state.currentMusic?.songDetail?.let { matchesSongAndSinger(it, seiModel.id, userId) } == true
                    ) {
                        return
                    }
                    val accompanimentSong = SongInfo().apply {
                        title = seiModel.orderInfo?.songTitle
                        orderInfo = OrderInfo().apply {
                            userInfo = UserInfo().apply {
                                this.userId = userId
                                nickname = seiModel.orderInfo?.nickname
                                avatarThumb = seiModel.orderInfo?.avatarThumb
                            }
                        }
                    }.let { AccompanimentSong(it) }
                    // The seek position is (playTime + lyricsOffset) * 1000 converted to Long; for
                    // example, playTime 12 and lyricsOffset 1 give 13000.
                    dispatch(
                        SingAction.SeekAction(
                            accompanimentSong,
                            seiModel,
                            ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                        )
                    )
                } else {
                    dispatch(SingAction.StartAction)
                }
            }
        }
    }

    override fun onSeiJson(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        // Command codes other than 0, 3, 4, 5 and 6 are ignored.
        when (seiModel.cmd) {
            // 带歌词信息时按当前进度同步
            0 -> {
                val userId = seiModel.orderInfo?.userId ?: 0L
                // Seeks only when lyricsInfo is non-null and non-empty. Unlike onSeiReceived, this
                // path has no current-user or already-playing check, and a user id of 0 is kept as
                // is.
                val hasLyric = !seiModel.lyricsInfo.isNullOrEmpty()
                if (hasLyric) {
                    val accompanimentSong = SongInfo().apply {
                        title = seiModel.orderInfo?.songTitle
                        orderInfo = OrderInfo().apply {
                            userInfo = UserInfo().apply {
                                this.userId = userId
                                nickname = seiModel.orderInfo?.nickname
                                avatarThumb = seiModel.orderInfo?.avatarThumb
                            }
                        }
                    }.let { AccompanimentSong(it) }
                    dispatch(
                        SingAction.SeekAction(
                            accompanimentSong,
                            seiModel,
                            ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                        )
                    )
                }
            }

            // Seeks unconditionally, using the same song construction and position formula as
            // command 0.
            3 -> {
                val userId = seiModel.orderInfo?.userId ?: 0L
                val accompanimentSong = SongInfo().apply {
                    title = seiModel.orderInfo?.songTitle
                    orderInfo = OrderInfo().apply {
                        userInfo = UserInfo().apply {
                            this.userId = userId
                            nickname = seiModel.orderInfo?.nickname
                            avatarThumb = seiModel.orderInfo?.avatarThumb
                        }
                    }
                }.let { AccompanimentSong(it) }
                dispatch(
                    SingAction.SeekAction(
                        accompanimentSong,
                        seiModel,
                        ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                    )
                )
            }

            4 -> {
                dispatch(SingAction.PauseAction)
            }

            5 -> {
                dispatch(SingAction.ResumeAction)
            }

            6 -> {
                dispatch(SingAction.StartAction)
            }
        }
    }

    override fun onStateChanged(
        event: StateMachine.StateEvent.PlayerStateChange<SingState, SingAction, SingEffect>
    ) {
        // 合法的状态流转无需额外处理
    }

    /**
     * Every action passes through this single point, so all SEI-driven changes reach the machine
     * through transition.
     */
    private fun dispatch(action: SingAction) {
        stateMachine.transition(action)
    }
}
