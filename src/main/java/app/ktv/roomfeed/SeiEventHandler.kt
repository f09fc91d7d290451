/*
 * Converts KTV SEI models into SingIntent transitions on the state machine that SeatPresenter
 * passes in. State 0 or 1 from onAction ends singing or opens the panel for the ordering user. cmd
 * values from onActionWithData become progress updates, pause, resume or finish. Progress payloads
 * also carry the song duration, and unknown codes send nothing.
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
 * 原始 SEI 事件处理器：
 *  - 将 onAction 的开始/结束转换为状态意图
 *  - 将 onActionWithData 的歌词/暂停/恢复/结束转换为状态意图
 */
class SeiEventHandler(
    private val stateMachine: StateMachine<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>
) : KtvSongHandler() {

    override fun onAction(seiModel: KtvSeiModelCompat) {
        when (seiModel.state) {
            0 -> sendEvent(SingIntent.Finish)
            1 -> {
                val order = seiModel.orderInfo
                // Opens the panel only for an order with a positive userId. Otherwise the start is
                // treated as a finish.
                if (order != null && order.userId > 0) {
                    val songInfo = SongInfo().apply {
                        title = order.songTitle
                        orderInfo = OrderInfo().apply {
                            userInfo = app.live.message.UserInfo().apply {
                                userId = order.userId
                                nickname = order.nickname
                                avatarThumb = order.avatarThumb
                            }
                        }
                    }
                    sendEvent(SingIntent.OpenPanel(AccompanimentSong(songInfo)))
                } else sendEvent(SingIntent.Finish)
            }
        }
    }

    override fun onActionWithData(seiModel: KtvSeiModelCompat, sourceSei: JSONObject) {
        when (seiModel.cmd) {
            0 -> {
                // A null or empty lyrics list sends nothing for this command.
                seiModel.lyricsInfo?.let {
                    if (it.size > 0) {
                        val payload = buildPayload(seiModel)
                        // SeiModel.duration is converted to Long and stored on the payload's song
                        // detail before the intent is sent.
                        payload.songDetail.duration = seiModel.duration.toLong()
                        // The timestamp is (playTime + lyricsOffset) × 1000, truncated. For
                        // example, 12 and 1 give 13000.
                        val ts = ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                        sendEvent(SingIntent.ProgressUpdate(payload, seiModel, ts))
                    }
                }
            }
            // Sends progress without checking lyrics, but with the same duration and timestamp
            // rules as cmd 0.
            3 -> {
                val payload = buildPayload(seiModel)
                payload.songDetail.duration = seiModel.duration.toLong()
                val ts = ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
                sendEvent(SingIntent.ProgressUpdate(payload, seiModel, ts))
            }
            4 -> sendEvent(SingIntent.Pause)
            5 -> sendEvent(SingIntent.Resume)
            6 -> sendEvent(SingIntent.Finish)
        }
    }

    override fun onStateChanged(valid: StateMachine.StateEvent.PlayerStateChange<SingStateReducer.SingState, SingIntent, SingStateReducer.SingEffect>) {
        // 状态变化时无需处理
    }

    /**
     * Builds a minimal song carrying only the id and the sender's user id; the callers set
     * duration afterwards.
     */
    private fun buildPayload(seiModel: KtvSeiModelCompat): AccompanimentSong {
        val songInfo = SongInfo().apply {
            id = seiModel.id
            orderInfo = OrderInfo().apply {
                userInfo = app.live.message.UserInfo().apply {
                    userId = seiModel.senderUserID
                }
            }
        }
        return AccompanimentSong(songInfo)
    }

    private fun sendEvent(event: SingIntent) {
        stateMachine.transition(event)
    }
}
