/*
 * Dialog listener for the floating window whose only action is restoreFullscreen. That method
 * releases the float view, logs a return-to-full event when a data center exists and relaunches
 * the app by its package name. Every other callback is empty.
 */
package app.vs.floatwindow

import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.core.AppHolder
import app.live.dialog.EmptyDialogListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.floatwindow.LaunchUtils

/**
 * 小窗退出监听
 */
class MiniWindowExitListener(
    private val host: FloatWindowManager
) : EmptyDialogListener() {
    override fun onClick() {
        // no-op
    }

    override fun restoreFullscreen() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49353).isSupported) return
        // Unlike onFloatExpanded in MiniWindowCallback, this path releases the float view before
        // the event is logged and the app is relaunched.
        host.releaseFloatView()
        host.dataCenter?.let { dataCenter ->
            EventTracker.of(dataCenter).track("vs_video_mini_window_return_full", CoroutineUtils.pairsToMap(
                "vs_window_type" to "out",
                "vs_is_mini_window_auto_play" to (if (host.floatView?.isAutoPlay == true) "1" else "0"),
                "vs_from_episode_id" to host.episodeId.toString()
            ))
        }
        LaunchUtils.launchApp(AppHolder.application, AppHolder.application?.packageName ?: "")
    }

    override fun onMove() {
        // no-op
    }

    override fun onDismiss() {
        // no-op
    }

    override fun onUpdate(x: Int, y: Int) {
        // no-op
    }

    override fun onShow() {
        // no-op
    }

    override fun onHide() {
        // no-op
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
