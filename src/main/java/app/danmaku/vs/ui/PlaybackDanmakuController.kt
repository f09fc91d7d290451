/*
 * Presenter that stops, clears and resumes danmaku in step with VS playback events. On attach it
 * looks up the room in the data center and registers one of two listeners with the shared event
 * center. VS video gets the long-value progress listener, and first-show rooms get a fuller
 * listener that also handles back-to-latest and message fetch-mode switches. Listeners reach the
 * view only through null-safe calls, so an event that arrives with no view attached is just
 * logged.
 */
package app.danmaku.vs.ui

import app.core.LiveEventCenter
import app.core.LiveEventListener
import app.core.LongEventListener
import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2
import app.live.room.VsPlayerContext
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger

class PlaybackDanmakuController :
    BasePresenter2<PlaybackDanmakuController.PlaybackCallbacks>() {

    /**
     * View-side actions; each one is triggered by a single kind of playback event.
     */
    interface PlaybackCallbacks : LiveWidgetHost {
        fun stopDanmaku()
        fun clearDanmaku()
        fun resumeDanmaku()
        fun switchToSeekMode()
        fun switchToLiveMode()
    }

    /**
     * This is the VS video listener: pause stops, seek start clears and resume restarts. Progress
     * updates and seek success do nothing.
     */
    private val progressListener = object : LongEventListener {
        override fun onPlayPause(value: Long) {
            VsMessageLogger.logDanmaku("video play pause, stop all danmaku")
            view?.stopDanmaku()
        }

        override fun onSeekStart(value: Long) {
            VsMessageLogger.logDanmaku("video seek start, clear all danmaku")
            view?.clearDanmaku()
        }

        override fun onProgressUpdate(value: Long) {}

        override fun onPlayResume(value: Long) {
            VsMessageLogger.logDanmaku("video play resume, resume all danmaku")
            view?.resumeDanmaku()
        }

        override fun onSeekSuccess(value: Long) {}
    }

    /**
     * This is the first-show listener: it also clears on back-to-latest start and switches the
     * view between seek and live message fetching.
     */
    private val firstShowListener = object : LiveEventListener {
        override fun onPlayPause(value: Long) {
            VsMessageLogger.logDanmaku("first show play pause, stop all danmaku")
            view?.stopDanmaku()
        }

        override fun onSeekStart(value: Long) {
            VsMessageLogger.logDanmaku("first show seek start, clear all danmaku")
            view?.clearDanmaku()
        }

        override fun onProgressUpdate(value: Long) {}

        override fun onPlayResume(value: Long) {
            VsMessageLogger.logDanmaku("first show play resume, resume all danmaku")
            view?.resumeDanmaku()
        }

        override fun onSeekSuccess(value: Long) {
            VsMessageLogger.logDanmaku("first show seek success")
        }

        override fun onBackToLatestStart(code: Long) {
            VsMessageLogger.logDanmaku("first show back to latest, clear all danmaku")
            view?.clearDanmaku()
        }

        override fun onBackToLatestSuccess(code: Long) {
            VsMessageLogger.logDanmaku("first show back to latest success")
        }

        // isSeek true selects seek mode; false selects live mode.
        override fun onMessageFetchModeSwitch(isSeek: Boolean) {
            VsMessageLogger.logDanmaku("on message fetch mode switch, seek: $isSeek")
            if (isSeek) view?.switchToSeekMode()
            else view?.switchToLiveMode()
        }
    }

    /**
     * super runs first, so the view is already attached when a listener is registered.
     */
    override fun attachView(callbacks: PlaybackCallbacks?) {
        super.attachView(callbacks)
        // When no room is found, no listener is registered.
        val room = VsPlayerContext.findByCenter(dataCenter)
        if (room != null) {
            // VS video is checked first, so a room flagged both ways registers only the progress
            // listener.
            if (room.isVSVideo.value) {
                registerProgressListener()
            } else if (room.isVSFirstShow.value) {
                registerFirstShowListener()
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Both listeners are removed without checking which one attach registered.
        unregisterProgressListener()
        unregisterFirstShowListener()
    }

    private fun registerProgressListener() {
        VsMessageLogger.logDanmaku("register video progress listener")
        LiveEventCenter.addLongListener(progressListener)
    }

    private fun unregisterProgressListener() {
        VsMessageLogger.logDanmaku("unregister video progress listener")
        LiveEventCenter.removeLongListener(progressListener)
    }

    private fun registerFirstShowListener() {
        VsMessageLogger.logDanmaku("register first show listener")
        LiveEventCenter.addListener(firstShowListener)
    }

    private fun unregisterFirstShowListener() {
        VsMessageLogger.logDanmaku("unregister first show listener")
        LiveEventCenter.removeListener(firstShowListener)
    }
}
