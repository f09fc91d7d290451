/*
 * Reads and drives playback progress and player controls for the VS player. It works through the
 * VsPlayerContext found for a DataCenter and the services IVSPlayerService provides for it.
 * Position queries branch on isVSVideo: recorded video asks the progress service, while a live
 * stream extrapolates from the last SEI time pair. Pause and resume act only on VS video, and
 * control visibility goes through the view control service. All methods but showVSWidgets ask
 * PatchProxy first, and a null data center or a missing context or service yields a default value.
 */
package app.live.vsplayer.util

import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VsProgressHelper {

    @JvmStatic
    fun canStartSeekMessageFetchInFirstShow(dataCenter: DataCenter?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54428,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        // Every missing piece (data center, context, progress service or its context) answers
        // true, so fetching is allowed whenever the state can't be checked.
        var z: Boolean
        if (dataCenter == null) {
            z = true
        } else {
            val vsContext = VsPlayerContext.findByCenter(dataCenter) ?: return true
            val progressService = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter) ?: return true
            val vsProgressContext = progressService.provideContext(dataCenter) ?: return true
            // The remaining time must exceed the configured diff (in seconds)
            z = vsContext.isVSFirstShow.value == true &&
                vsProgressContext.totalTime.value > 0 &&
                vsProgressContext.currentTime.value > 0 &&
                vsProgressContext.totalTime.value - vsProgressContext.currentTime.value > LiveConfigSettingKeys.VS_MESSAGE_FETCH_SWITCH_DIFF_TIME.getValue() * 1000
            // Example: total 600000, current 500000 and a configured diff of 60 leave 100000 >
            // 60000, so the result is true. A current time of 0 or a show that isn't the first
            // gives false. Only this path is logged.
            VsMessageLogger.logSeek("check canStartSeekMessageFetchInFirstShow: $z")
        }
        return z
    }

    @JvmStatic
    fun getPlaybackSpeed(dataCenter: DataCenter?): Float {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54438,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Float
        }
        // Falls back to normal speed 1.0 when the context or its speed value is missing.
        return VsPlayerContext.findByCenter(dataCenter)?.videoSpeed?.value ?: 1.0f
    }

    @JvmStatic
    fun getCurrentPositionMillis(dataCenter: DataCenter?): Long {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54437,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Long
        }
        if (dataCenter == null) {
            return 0L
        }
        val vsContext = VsPlayerContext.findByCenter(dataCenter) ?: return 0L
        // For recorded VS video the progress service's own time is used, or 0 when the service is
        // missing.
        if (vsContext.isVSVideo.value == true) {
            return ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)?.getCurrentTimeInContext() ?: 0L
        }
        // Live stream: extrapolate from the last received SEI time
        val timePair = vsContext.seiTimePair.value
        // Example: SEI time 10000 received at wall clock 1002000, with now at 1004500, gives
        // 12500. That is the SEI position plus the time elapsed since it arrived.
        return System.currentTimeMillis() - timePair.receiveSeiTimeInMilliseconds + timePair.seiTimeInMilliseconds
    }

    @JvmStatic
    fun getCurrentPositionSeconds(dataCenter: DataCenter?): Long {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54440,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Long
        }
        // Integer division truncates, so 12500 ms reports 12 seconds.
        return getCurrentPositionMillis(dataCenter) / 1000
    }

    @JvmStatic
    fun disableVsPlayerControls(dataCenter: DataCenter?) {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54430,
        )
        if (patchRet.isSupported) {
            return
        }
        if (dataCenter == null) {
            return
        }
        // Hides the widgets through the view control service; nothing happens if the service is
        // absent.
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.setWidgetsVisible(false)
    }

    /**
     * Shows the player's control widgets again (the counterpart of disableVsPlayerControls).
     */
    @JvmStatic
    fun showVSWidgets(dataCenter: DataCenter?) {
        // A null data center or a missing service leaves the widgets as they are.
        if (dataCenter == null) {
            return
        }
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.setWidgetsVisible(true)
    }

    @JvmStatic
    fun isControlShowing(dataCenter: DataCenter?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54436,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        if (dataCenter == null) {
            return false
        }
        // Reads the playerViewVisible flag from the widget params, and gives false when any step
        // of the chain is null.
        return ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.getWidgetParams()?.playerViewVisible?.value ?: false
    }

    @JvmStatic
    fun isPlaying(dataCenter: DataCenter?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54435,
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        if (dataCenter == null) {
            return false
        }
        // The answer is the progress context's pendingFlag, or false when that flag or the context
        // is missing; each check is logged.
        val vsProgressContext = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)?.provideContext(dataCenter) ?: return false
        val z = vsProgressContext.pendingFlag ?: false
        VsMessageLogger.logSeek("check isPlaying: $z")
        return z
    }

    @JvmStatic
    fun pauseSeekProgress(dataCenter: DataCenter?) {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54439,
        )
        if (patchRet.isSupported) {
            return
        }
        if (dataCenter == null) {
            return
        }
        val vsContext = VsPlayerContext.findByCenter(dataCenter) ?: return
        // Only VS video is paused; for a live stream or a missing context nothing happens.
        if (vsContext.isVSVideo.value == true) {
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)?.pause()
        }
    }

    @JvmStatic
    fun resumeSeekProgress(dataCenter: DataCenter?) {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            null,
            changeQuickRedirect,
            true,
            54432,
        )
        if (patchRet.isSupported) {
            return
        }
        if (dataCenter == null) {
            return
        }
        val vsContext = VsPlayerContext.findByCenter(dataCenter) ?: return
        if (vsContext.isVSVideo.value == true) {
            // Mirrors pauseSeekProgress: only VS video resumes.
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)?.resume()
        }
    }

    /**
     * Passed to the PatchProxy.proxy calls in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
