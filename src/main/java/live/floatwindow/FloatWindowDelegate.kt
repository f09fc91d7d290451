/*
 * Dialog listener for the floating window that acts on only two events. Restoring full screen
 * reports an "out" return, resets the float view and relaunches the app by package name. Moving
 * reports the move. The other callbacks are empty.
 */
package live.floatwindow

import app.core.AppHolder
import app.live.dialog.EmptyDialogListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 悬浮窗口操作时控制类
 */
class FloatWindowDelegate(@JvmField val host: FloatViewManager) : EmptyDialogListener() {

    override fun onClick() {}
    override fun restoreFullscreen() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 60849).isSupported) {
            return
        }
        // Uses the two-argument report with an empty source, unlike FloatRestoreListener, which
        // passes the tracker's source, container and room.
        MiniWindowReporter.getInstance().reportReturnFull("out", "")
        host.resetFloatView()
        val application = AppHolder.application
        val pkgName = AppHolder.application?.packageName ?: ""
        LaunchUtils.launchApp(application, pkgName)
    }

    override fun onMove() {
        // 上报浮窗移动事件
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 60848).isSupported) {
            return
        }
        MiniWindowReporter.getInstance().reportMove()
    }

    override fun onCancel() {}
    override fun onDialogSizeChanged(width: Int, height: Int) {}
    override fun onHide() {}
    override fun onShow() {}
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
