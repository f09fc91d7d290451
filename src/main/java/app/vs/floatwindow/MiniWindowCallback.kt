/*
 * Reacts to floating-window events for FloatWindowManager: resizing and placing the window,
 * returning to the full app, tearing it down and forwarding configuration changes. onFloatMoved
 * resizes the wrapped view to the given size. It then either pins the view at a fixed corner
 * offset or pulls it back inside the screen, and finally calls updateLayout. Expanding logs a
 * return event and relaunches the app by package name. Removal releases the float view and closes
 * the room after five seconds, while onClose releases the view at once.
 */
package app.vs.floatwindow

import android.content.res.Configuration
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.core.AppHolder
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.floatwindow.FloatViewListener
import live.floatwindow.LaunchUtils

/**
 * 小窗口回调监听
 */
class MiniWindowCallback(
    private val host: FloatWindowManager
) : FloatViewListener {
    override fun onFloatMoved(x: Int, y: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(x, y), this, changeQuickRedirect, false, 49348).isSupported) return

        // x and y are used as the new width and height, not a position: they go to resize and are
        // subtracted from the screen size below.
        val wrapper = host.getFloatViewWrapper() ?: return
        wrapper.view.resize(x, y)
        // A window that is not fixed size is always placed at the corner offset; a fixed-size one
        // keeps its position unless it has crossed a bound.
        if (!wrapper.isFixedSize) {
            val xs = UIUtils.getScreenWidth(AppHolder.application)
            val ys = UIUtils.getScreenHeight(AppHolder.application)
            // The current screen width and height are used, so the corner follows the orientation.
            // Puts the window 12dp from the right edge and 162dp above the bottom. For example,
            // with a 1080 by 2340 screen, a 300 by 500 window and density 3, l = 1080-300-36 = 744
            // and t = 2340-500-486 = 1354.
            val l = xs - x - UIUtils.dip2Px(AppHolder.application, 12.0f).toInt()
            val t = ys - y - UIUtils.dip2Px(AppHolder.application, 162.0f).toInt()
            wrapper.view.moveTo(l, t)
        } else {
            // 将小窗限制在屏幕范围内
            var cx = wrapper.view.posX
            var cy = wrapper.view.posY
            // Horizontally the window keeps a 12dp margin from both edges, while vertically it may
            // touch the top and bottom. For example, on a 1080-wide screen with a 300-wide window
            // and density 3, posX 900 is pulled back to 1080-36-300 = 744.
            val margin = UIUtils.dip2Px(AppHolder.application, 12.0f).toInt()
            val screenWidth = UIUtils.getScreenWidth(AppHolder.application)
            val screenHeight = UIUtils.getScreenHeight(AppHolder.application)
            var changed = false
            if (cx < margin) {
                cx = margin
                changed = true
            }
            if (cx > screenWidth - x - margin) {
                cx = screenWidth - margin - x
                changed = true
            }
            if (cy < 0) {
                cy = 0
                changed = true
            }
            if (cy > screenHeight - y) {
                cy = (screenHeight - y)
                changed = true
            }
            // moveTo runs only when a bound was hit, but updateLayout below runs in every case.
            if (changed) {
                wrapper.view.moveTo(cx, cy)
            }
        }
        wrapper.updateLayout()
    }

    override fun onFloatExpanded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49352).isSupported) return
        host.dataCenter?.let { dataCenter ->
            EventTracker.of(dataCenter).track("vs_video_mini_window_return_full", CoroutineUtils.pairsToMap(
                "vs_window_type" to "out",
                "vs_is_mini_window_auto_play" to (if (host.floatView?.isAutoPlay == true) "1" else "0"),
                "vs_from_episode_id" to host.episodeId.toString()
            ))
        }
        LaunchUtils.launchApp(AppHolder.application, AppHolder.application.packageName)
    }

    override fun onFloatRemoved() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49350).isSupported) return

        // If floatView is already null, nothing is scheduled and neither the release nor closeRoom
        // runs.
        host.floatView?.postDelayed(object : Runnable {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49346).isSupported) return
                host.releaseFloatView()
                host.stateHolder?.closeRoom()
            }
        }, 5000L)
    }

    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49347).isSupported) return
        host.releaseFloatView()
    }

    override fun onShow() {}
    override fun onFloatClicked() {}
    /**
     * Only the patch check runs; visibility changes are otherwise ignored.
     */
    override fun onFloatVisibility(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isVisible) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 49349).isSupported) return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 49351).isSupported) return
        host.getFloatViewWrapper()?.applyConfiguration(newConfig)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
