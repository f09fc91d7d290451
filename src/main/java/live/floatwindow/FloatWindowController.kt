/*
 * Routes float-window callbacks from the listener interface to the FloatViewManager host and its
 * current float view. Five callbacks first offer the call to PatchProxy, passing the shared
 * changeQuickRedirect and a distinct integer, and skip their own work when it reports the call as
 * supported. A resize either snaps a non-fixed window to the bottom-right corner or clamps a fixed
 * one back inside the screen, then refreshes the layout. Expanding relaunches the app by its own
 * package name, and closing or removal resets the float view on the host.
 */
package live.floatwindow

import android.content.res.Configuration
import app.core.AppHolder
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 浮窗容器的各种操作和控制
 */
class FloatWindowController(@JvmField val host: FloatViewManager) : FloatViewListener {
    /**
     * 通过包名重新拉起宿主应用
     */
    override fun onFloatExpanded() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 60847).isSupported) {
            return
        }
        LaunchUtils.launchApp(AppHolder.application, AppHolder.application.packageName)
    }

    /**
     * 按新尺寸调整浮窗，并让它保持在屏幕范围内
     */
    override fun onFloatMoved(x: Int, y: Int) {
        // The two incoming values are used as the new width and height of the view, not as a
        // position.
        val width = x
        val floatWidth = y
        if (PatchProxy.proxy(arrayOf<Any>(width, floatWidth), this, changeQuickRedirect, false, 60843).isSupported) {
            return
        }
        // With no current float view, nothing is resized or moved.
        val holder = host.getFloatView() ?: return
        holder.view.resize(width, floatWidth)
        if (!holder.isFixedSize) {
            val screenWidth = UIUtils.getScreenWidth(AppHolder.application)
            val screenHeight = UIUtils.getScreenHeight(AppHolder.application)
            // Not fixed size: snap to the bottom-right corner of the current orientation, using
            // the current screen width and height.
            val moveX = screenWidth - width - UIUtils.dip2Px(
                AppHolder.application,
                FloatViewManager.margin
            ).toInt()
            val moveY = screenHeight - floatWidth - UIUtils.dip2Px(
                AppHolder.application,
                FloatViewManager.defaultHeight
            ).toInt()
            // Example: a screen 1080 px wide, a width of 300 and a margin that converts to 32 px
            // give moveX = 1080 - 300 - 32 = 748.
            holder.view.moveTo(moveX, moveY)
        } else {
            var isOutSide = false
            val posX = holder.view.posX
            var finalX = posX
            val posY = holder.view.posY
            var finalY = posY
            val MARGIN_LEFT = UIUtils.dip2Px(AppHolder.application, FloatViewManager.margin).toInt()
            val screenWidth1 = UIUtils.getScreenWidth(AppHolder.application)
            val screenHeight1 = UIUtils.getScreenHeight(AppHolder.application)
            // Clamps to the left edge: posX 10 with a 32 px margin becomes 32.
            if (finalX < MARGIN_LEFT) {
                finalX = MARGIN_LEFT
                isOutSide = true
            }
            // This check uses the already clamped finalX, so a window wider than the screen minus
            // two margins ends up at the right-edge value.
            if (finalX > screenWidth1 - width - MARGIN_LEFT) {
                isOutSide = true
                finalX = screenWidth1 - MARGIN_LEFT - width
            }
            if (posY < 0) {
                isOutSide = true
                finalY = 0
            }
            // Keeps the whole height on screen, with no vertical margin applied.
            if (finalY > screenHeight1 - floatWidth) {
                isOutSide = true
                finalY = screenHeight1 - floatWidth
            }
            // Moves the view only when some edge was clamped.
            if (isOutSide) {
                holder.view.moveTo(finalX, finalY)
            }
        }
        // Runs in both branches, so the resize is applied to the layout.
        holder.updateLayout()
    }

    override fun onFloatVisibility(isVisible: Boolean) {
        // The boolean is passed as byte 1 or 0, and apart from this hook the method does nothing.
        PatchProxy.proxy(
            arrayOf<Any>(if (isVisible) 1.toByte() else 0.toByte()),
            this,
            changeQuickRedirect,
            false,
            60844
        ).isSupported
    }

    override fun onFloatRemoved() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 60845).isSupported) {
            return
        }
        // Performs the same reset as onClose.
        host.resetFloatView()
    }

    override fun onShow() {}

    override fun onFloatClicked() {}

    /**
     * 移除浮窗
     */
    override fun onClose() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 60842).isSupported) {
            return
        }
        host.resetFloatView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any>(newConfig), this, changeQuickRedirect, false, 60846).isSupported) {
            return
        }
        // Does nothing if there is no float view.
        host.getFloatView()?.applyConfiguration(newConfig)
    }

    companion object {
        /**
         * Stays null until it is set from outside, and every callback that calls PatchProxy passes
         * it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
