/*
 * Presenter for episode interactivity that forwards server messages, URL events and playback
 * changes to the attached view. attachView registers for two message types; in merged mode it also
 * turns UrlEvents into countdowns and, in episode stage two, subscribes to playback events from
 * LiveEventCenter. A DataCenter flag makes the first resume after showing silent, while later
 * resumes are reported. detachView removes the playback listener.
 */
package app.interactive.episode

import app.core.LiveEventCenter
import app.core.LiveEventListener
import app.events.EventBus
import app.interactive.InteractiveData
import app.interactive.LiveInteractivePresenter
import app.interactive.store.InteractiveLogger
import app.live.events.UrlEvent
import app.live.message.InRoomBannerMessage
import app.live.message.VsInteractiveMessage
import app.live.room.LiveRoomViewModel
import com.ss.ugc.live.sdk.message.data.IMessage
import io.reactivex.functions.Consumer
import message.type.MessageType
import org.json.JSONObject

class InteractivePlaybackPresenter : LiveInteractivePresenter() {

    override fun attachView(view: LiveInteractivePresenter.InteractiveView?) {
        super.attachView(view)
        // Without a messageManager neither message type is registered and onMessage receives
        // nothing.
        messageManager?.apply {
            addMessageListener(MessageType.VS_INTERACTIVE_MESSAGE.intType, this@InteractivePlaybackPresenter)
            addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.intType, this@InteractivePlaybackPresenter)
        }
        LiveRoomViewModel.getOrCreate(dataCenter)?.let {
            if (it.isMergeValvoDor) {
                // The subscription is kept in disposables so it can be disposed along with the
                // presenter's other subscriptions.
                disposables.add(EventBus.getInstance().observeMain(UrlEvent::class.java).subscribe(Consumer<UrlEvent> { bottomPanelDismissEvent ->
                    val url: String = bottomPanelDismissEvent.url
                    this@InteractivePlaybackPresenter.view?.showCountdown(url)
                }))

                // Only merged-mode stage-two rooms get pause, seek, resume and recovery events.
                if (it.isEpisodeStageTwo) {
                    // 监听视频状态，同步暂停继续播放
                    addPlaybackListener()
                }
            }
        }
    }

    override fun onMessage(msg: IMessage?) {
        if (msg is VsInteractiveMessage) {
            InteractiveLogger.logInfo("receive vs interactive message")
            view?.handleConfig(msg)
        } else if (msg is InRoomBannerMessage) {
            // Only banner messages with position 6 are shown as progress; all others are ignored.
            if (msg.position == 6) {
                InteractiveLogger.logInfo("receive in room banner message")
                view?.showProgress(msg)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Called on every detach, including when the listener was never added.
        removePlaybackListener()
    }

    //region 播放状态回调

    private fun isResuming(): Boolean {
        // False until the first resume has set the flag, or when no InteractiveData exists.
        return dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.getFirstShowHasFirstResume()?.value ?: false
    }

    private val playbackListener: LiveEventListener = object : LiveEventListener {
        override fun onPlayPause(timestamp: Long) {
            // Pause is the only event sent with 0f as the third argument; the others send 1f.
            view?.sendEvent("pause", timestamp, 0f, JSONObject())
        }

        override fun onSeekStart(timestamp: Long) {
        }

        override fun onProgressUpdate(timestamp: Long) {
        }

        override fun onPlayResume(timestamp: Long) {
            // The first resume only sets the flag and sends nothing; e.g. resume, pause, resume
            // sends just pause then continue.
            if (isResuming()) {
                view?.sendEvent("continue", timestamp, 1f, JSONObject())
            } else {
                this@InteractivePlaybackPresenter.dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.getFirstShowHasFirstResume()?.value = true
            }
        }

        override fun onSeekSuccess(timestamp: Long) {
            view?.sendEvent("seek", timestamp, 1f, JSONObject())
        }

        override fun onBackToLatestStart(timestamp: Long) {
        }

        override fun onMessageFetchModeSwitch(tempToLive: Boolean) {
        }

        override fun onBackToLatestSuccess(timestamp: Long) {
            view?.sendEvent("recovery", timestamp, 1f, JSONObject())
        }
    }

    private fun addPlaybackListener() {
        LiveEventCenter.addListener(playbackListener)
    }

    private fun removePlaybackListener() {
        LiveEventCenter.removeListener(playbackListener)
    }
    //endregion

}
