/*
 * Keeps a seek-based message fetch in step with video playback in a VS room. On bind, the widget
 * wraps a Controller in a PlaybackMachine; the Controller posts toggle and stop actions to the
 * room's seekMessageManager. It then subscribes to LiveEventCenter with either a long-valued
 * progress listener, used for VS video together with the episode's segment flow times, or a
 * first-show listener. Both listeners turn playback events into cursor updates and start or stop
 * requests on the machine. onReleaseData clears the machine and segment list and removes both
 * listeners; every method first hands its arguments to PatchProxy and returns early when the proxy
 * reports the call as supported.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.SegmentFlowTime
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsProgressHelper
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import vs.controller.Controller
import vs.controller.PlaybackMachine
import vs.controller.StopMessageAction
import vs.controller.ToggleMessageAction
import app.core.LiveEventCenter
import app.core.LiveEventListener
import app.core.LongEventListener

/**
 * onInit does nothing, so all state comes from onBind and lives until onReleaseData.
 */
class VSSeekMessageServiceWidget : LiveRecyclableWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * An extension on the widget placed in the companion, so it can read the instance's
         * segmentFlowTimes and dataCenter. Both listeners call it with a time in seconds, and it
         * writes the result to the seek message client. It does nothing if the context, manager or
         * client is absent.
         */
        @JvmStatic
        private fun VSSeekMessageServiceWidget.updateSeekCursor(timePointSecond: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(
                            this,
                            timePointSecond
                    ), null, changeQuickRedirect, true, 51320).isSupported) {
                return
            }
            // A second PatchProxy check, keyed to the instance rather than the static call, can
            // also end the call before any work.
            if (PatchProxy.proxy(arrayOf<Any>(timePointSecond), this, changeQuickRedirect, false, 51322).isSupported) {
                return
            }
            // 根据 timePointSecond 所在的分段计算 seek 拉取的 cursor
            val segment = segmentFlowTimes?.find {
                val startOffset = it.startOffset
                val endOffset = it.endOffset
                // Bounds are inclusive and compared in milliseconds, and the first match in list
                // order wins. Example: offsets 10000..20000 match seconds 10, 15 and 20, but not
                // 21.
                !(startOffset > timePointSecond * 1000 || endOffset < timePointSecond * 1000)
            }
            // With no matching segment, the base is zero, so the start is the time itself.
            // Example: timePointSecond = 5 gives "5000_6000".
            val segmentStartFlowTime = segment?.startOffsetFlowTime ?: 0L
            // With a matching segment whose startOffsetFlowTime is 500000 and timePointSecond 12,
            // start is 512000 and end 513000, giving "512000_513000", a one-second window.
            val startOffsetFlowTime =
                    segmentStartFlowTime + timePointSecond * 1000
            val endOffsetFlowTime = (timePointSecond + 1) * 1000 + segmentStartFlowTime
            val cursor = "${startOffsetFlowTime}_$endOffsetFlowTime"
            // Only sets the cursor. Most callers follow with startIfStopped, but first-show seek
            // success does so only when canStartSeekMessageFetchInFirstShow allows.
            VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.value?.getSeekMessageClient()
                    ?.setCursor(cursor)
        }
    }


    /**
     * Created in onBind and nulled in onReleaseData. Listeners reach it through ?., so events
     * outside that window skip the start and stop requests.
     */
    private var seekMessageController: PlaybackMachine? = null
    /**
     * Set only for VS video in onBind. It stays null in first-show mode, where updateSeekCursor
     * falls back to a zero base.
     */
    private var segmentFlowTimes: List<SegmentFlowTime>? = null

    /**
     * Registered only for VS video. Stop requests pass true on seek start and false on pause.
     * Resume, seek success and every progress update refresh the cursor before calling
     * startIfStopped.
     */
    private val videoProgressListener: LongEventListener = object : LongEventListener {
        override fun onPlayResume(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51309).isSupported) {
                return
            }
            VsMessageLogger.logSeek("video play resume, try start, time point: $seekTo")
            updateSeekCursor(seekTo)
            seekMessageController?.startIfStopped()
        }

        override fun onPlayPause(duration: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 51312).isSupported) {
                return
            }
            VsMessageLogger.logSeek("video play pause, try stop, time point: $duration")
            seekMessageController?.requestStop(false)
        }

        override fun onSeekSuccess(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51313).isSupported) {
                return
            }
            VsMessageLogger.logSeek("video seek success, try start, time point: $seekTo")
            updateSeekCursor(seekTo)
            seekMessageController?.startIfStopped()
        }

        override fun onSeekStart(duration: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 51311).isSupported) {
                return
            }
            VsMessageLogger.logSeek("video seek start, try stop, time point: $duration")
            seekMessageController?.requestStop(true)
        }

        override fun onProgressUpdate(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51310).isSupported) {
                return
            }
            // Runs on every progress update, so the cursor tracks ongoing playback and not only
            // explicit seeks.
            updateSeekCursor(seekTo)
            seekMessageController?.startIfStopped()
        }
    }

    /**
     * Registered only for first-show rooms. Starts are gated by VsProgressHelper checks on
     * dataCenter, and progress updates are ignored, so the cursor moves only on seek success.
     */
    private val firstShowListener = object : LiveEventListener {
        override fun onMessageFetchModeSwitch(isSeek: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(java.lang.Boolean.valueOf(isSeek)), this, changeQuickRedirect, false, 51306).isSupported) {
                return
            }
            VsMessageLogger.logSeek("on message fetch mode switch, seek: $isSeek")
            // Starting needs both seek mode and active playback. A switch away from seek mode, or
            // a switch while paused, stops with isSeek true.
            if (isSeek && VsProgressHelper.isPlaying(dataCenter)) {
                seekMessageController?.startIfStopped()
            } else {
                seekMessageController?.requestStop(true)
            }
        }

        override fun onSeekSuccess(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51305).isSupported) {
                return
            }
            VsMessageLogger.logSeek("first show play success, try start, time point: $seekTo")
            updateSeekCursor(seekTo)
            if (VsProgressHelper.canStartSeekMessageFetchInFirstShow(dataCenter)) {
                seekMessageController?.startIfStopped()
            }
        }

        // Unlike onSeekSuccess, this leaves the cursor unchanged and may only restart the fetch.
        override fun onBackToLatestSuccess(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51302).isSupported) {
                return
            }
            if (VsProgressHelper.canStartSeekMessageFetchInFirstShow(dataCenter)) {
                seekMessageController?.startIfStopped()
            }
        }

        override fun onSeekStart(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51303).isSupported) {
                return
            }
            VsMessageLogger.logSeek("first show seek start, try stop, time point: $seekTo")
            seekMessageController?.requestStop(true)
        }

        override fun onPlayPause(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51304).isSupported) {
                return
            }
            VsMessageLogger.logSeek("first show play pause, try stop, time point: $seekTo")
            seekMessageController?.requestStop(false)
        }

        override fun onPlayResume(seekTo: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(seekTo), this, changeQuickRedirect, false, 51300).isSupported) {
                return
            }
            VsMessageLogger.logSeek("first show play resume, time point: $seekTo")
            if (VsProgressHelper.canStartSeekMessageFetchInFirstShow(dataCenter)) {
                seekMessageController?.startIfStopped()
            }
        }

        override fun onBackToLatestStart(duration: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 51301).isSupported) {
                return
            }
            VsMessageLogger.logSeek("first show back to latest, try stop, time point: $duration")
            seekMessageController?.requestStop(true)
        }

        override fun onProgressUpdate(seekTo: Long) {
            // do nothing
        }
    }

    override fun onInit(vararg objects: Any?) {
    }

    /**
     * The machine is built before any listener is registered, so the first delivered event already
     * finds a controller.
     */
    override fun onBind(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf<Any>(objects), this, changeQuickRedirect, false, 51318).isSupported) {
            return
        }
        // This Controller is the machine's only link to the message manager. start posts
        // ToggleMessageAction and stop posts StopMessageAction carrying isSeek, both through the
        // context found for dataCenter, so a missing context or manager makes them silent.
        seekMessageController = PlaybackMachine(object : Controller {
            override fun start() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51308).isSupported) {
                    return
                }
                // One proxy check on the anonymous object and two on the widget follow in a row,
                // and any of them may return before the action is posted.
                if (PatchProxy.proxy(arrayOf<Any>(this@VSSeekMessageServiceWidget), null, VSSeekMessageServiceWidget.changeQuickRedirect, true, 51317).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf(), this@VSSeekMessageServiceWidget, VSSeekMessageServiceWidget.changeQuickRedirect, false, 51326).isSupported) {
                    return
                }
                VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.observe(ToggleMessageAction)
            }

            override fun stop(isSeek: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any>(java.lang.Boolean.valueOf(isSeek)), this, changeQuickRedirect, false, 51307).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any>(
                                this@VSSeekMessageServiceWidget,
                                java.lang.Boolean.valueOf(isSeek)
                        ), null, changeQuickRedirect, true, 51316).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any>(java.lang.Boolean.valueOf(isSeek)), this@VSSeekMessageServiceWidget, changeQuickRedirect, false, 51323).isSupported) {
                    return
                }
                VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.observe(StopMessageAction(isSeek))
            }
        })
        // At most one listener is registered, and VS video takes precedence over first show. When
        // neither flag is true, or no context exists, nothing is registered and the machine
        // receives no events.
        VsPlayerContext.findByCenter(dataCenter)?.let { vsContext ->
            if (vsContext.isVSVideo.value == true) {
                val episode = vsContext.episode.value
                val episodeVideo = episode?.video
                // The list is read only when both the episode and its video are present; otherwise
                // null is stored.
                val segmentFlowTimes = if (episode != null && episodeVideo != null) {
                    episodeVideo.segmentFlowTimeList
                } else {
                    null
                }
                // The local shares the field's name, so this. is needed to store it on the widget.
                this.segmentFlowTimes = segmentFlowTimes
                registerVideoProgressListener()
            } else if (vsContext.isVSFirstShow.value == true) {
                registerFirstShowListener()
            }
        }
    }

    /**
     * Drops state before removing listeners and removes both, whichever onBind registered. Events
     * delivered in between see null fields and skip the machine calls.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51319).isSupported) {
            return
        }
        segmentFlowTimes = null
        seekMessageController = null
        unRegisterVideoProgressListener()
        unRegisterFirstShowListener()
    }

    private fun registerVideoProgressListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51324).isSupported) {
            return
        }
        VsMessageLogger.logSeek("register video progress listener")
        LiveEventCenter.addLongListener(videoProgressListener)
    }

    private fun registerFirstShowListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51327).isSupported) {
            return
        }
        VsMessageLogger.logSeek("register first show listener")
        LiveEventCenter.addListener(firstShowListener)
    }

    private fun unRegisterVideoProgressListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51325).isSupported) {
            return
        }
        VsMessageLogger.logSeek("unregister video progress listener")
        // Must remove the same instance that was added, which is why the listener is a stored
        // field rather than built per call.
        LiveEventCenter.removeLongListener(videoProgressListener)
    }

    private fun unRegisterFirstShowListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51321).isSupported) {
            return
        }
        VsMessageLogger.logSeek("unregister first show listener")
        LiveEventCenter.removeListener(firstShowListener)
    }

}
