/*
 * Turns KTV SEI models into SingIntent transitions on the given StateMachine. onAction handles
 * start and end commands by reading the model's state field. onActionWithData handles lyric
 * progress, pause, resume and end by reading cmd. Every intent goes straight to
 * stateMachine.transition, and state-change callbacks are ignored.
 */
package app.ktv.roomfeed

import app.common.util.StateMachine
import app.ktv.challenge.view.KtvSongHandler
import app.ktv.challenge.view.SingStateReducer
import app.ktv.challenge.view.SingStateReducer.SingIntent
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import org.json.JSONObject

/**
 * SEI 分发器：
 * - onAction: 将“开始/结束”类的事件转换为状态意图
 * - onActionWithData: 将“歌词时间戳/暂停/恢复/结束”转换为状态意图
 *
 * 注意：此处仅做事件转换与转发，不做具体 UI 更新。
 */
class SeiEventForwarder(
    private val stateMachine: StateMachine<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>
) : KtvSongHandler() {

    override fun onAction(seiModel: KtvSeiModelCompat) {
        when (seiModel.state) {
            // END
            0 -> sendEvent(SingIntent.Finish)
            // START
            1 -> {
                val orderInfo = seiModel.orderInfo
                // A start counts only with an order whose userId is positive. A missing order or a
                // userId of 0 or less ends singing instead.
                if (orderInfo != null && orderInfo.userId > 0) {
                    val songInfo = SongInfo().apply {
                        title = orderInfo.songTitle
                        this.orderInfo = OrderInfo().apply {
                            userInfo = app.live.message.UserInfo().apply {
                                userId = orderInfo.userId
                                nickname = orderInfo.nickname
                                avatarThumb = orderInfo.avatarThumb
                            }
                        }
                    }
                    sendEvent(SingIntent.OpenPanel(AccompanimentSong(songInfo)))
                } else {
                    sendEvent(SingIntent.Finish)
                }
            }
            // 其余 state 忽略
        }
    }

    override fun onActionWithData(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        when (seiModel.cmd) {
            0 -> {
                // A null lyrics list counts as size 0, so progress is sent only when there is at
                // least one lyric entry.
                if ((seiModel.lyricsInfo?.size ?: 0) > 0) {
                    val payload = buildPayload(seiModel)
                    // Play time plus lyric offset is scaled by 1000 and truncated. For example,
                    // playTime 12 and lyricsOffset 1 give 13000.
                    val ts = ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                    sendEvent(SingIntent.ProgressUpdate(payload, seiModel, ts))
                }
            }
            4 -> sendEvent(SingIntent.Pause)
            5 -> sendEvent(SingIntent.Resume)
            // Unlike cmd 0, this sends progress even when there are no lyrics.
            3 -> {
                val payload = buildPayload(seiModel)
                val ts = ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                sendEvent(SingIntent.ProgressUpdate(payload, seiModel, ts))
            }
            6 -> sendEvent(SingIntent.Finish)
            else -> {}
        }
    }

    override fun onStateChanged(valid: StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>) {
        // 状态变更时不做额外处理
    }

    /**
     * The payload carries only the song id and the sender's user id. Title, nickname and duration
     * stay at SongInfo's defaults.
     */
    private fun buildPayload(ktvSeiModel: KtvSeiModelCompat): AccompanimentSong {
        val minimalSong = SongInfo().apply {
            id = ktvSeiModel.id
            orderInfo = OrderInfo().apply {
                userInfo = app.live.message.UserInfo().apply {
                    userId = ktvSeiModel.senderUserID
                }
            }
        }
        return AccompanimentSong(minimalSong)
    }

    private fun sendEvent(event: SingIntent) {
        stateMachine.transition(event)
    }
}
