/*
 * Opens the cast device picker when the change-device control on a cast-screen connect widget is
 * clicked; the base listener debounces the click. The click is logged with the widget's request
 * page first, then a CastScreenDeviceListDialog is built from the widget's data center and shown.
 */
package app.live.castscreen

import android.view.View
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cast.screen.ScreenProjectionLogger
import app.common.util.ResUtil
import app.live.interaction.DebouncedClickListener

class CastScreenPanelOpener(private val widget: AbsCastScreenConnectWidget) : DebouncedClickListener() {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onDebouncedClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35433).isSupported) {
            return
        }
        ScreenProjectionLogger.instance.logChangeDeviceClick(widget.dataCenter, widget.requestPage())
        // The widget's content height is in dp and becomes a pixel offset for the dialog. The
        // current device is null when nothing is connected or no view model is registered for this
        // data center.
        val offsetY = ResUtil.dpToPxInt(widget.getContentHeight())
        CastScreenDeviceListDialog(
            widget.context,
            widget.dataCenter,
            CastScreenViewModel.getForDataCenter(widget.dataCenter)?.currentDevice?.value,
            offsetY,
            widget.requestPage()
        ).show()
    }
}
