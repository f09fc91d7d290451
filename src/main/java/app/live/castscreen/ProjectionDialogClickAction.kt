/*
 * Switches from the connect dialog to the device picker. On a debounced click it logs a
 * change-device click, dismisses the dialog, then opens CastScreenDeviceListDialog. The picker
 * receives the dialog's context, its data center, the current cast device and the cast source, and
 * its top margin depends on orientation.
 */
package app.live.castscreen

import android.view.View
import app.cast.player.CastDevice
import app.cast.screen.CastLayoutHelper
import app.cast.screen.ScreenProjectionLogger
import app.live.interaction.DebouncedClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 投屏对话窗口的事件处理器
 */
class ProjectionDialogClickAction(private val dialog: CastConnectDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 35595)
        if (result.isSupported) {
            return
        }
        ScreenProjectionLogger.instance
                .logChangeDeviceClick(dialog.dataCenter, CastConnectDialog.fetchCastSource(dialog))
        dialog.dismiss()

        val dataCenter = dialog.dataCenter
        // With no data center the comparison is null == true, so the picker is treated as
        // landscape with a margin of 0. A missing key defaults to portrait, which uses the overlay
        // height.
        val isPortrait = dataCenter?.get("data_is_portrait", true) == true
        val marginTop = if (isPortrait) CastLayoutHelper.instance.getOverlayHeight(dialog.dataCenter, null) else 0
        val context = dialog.context
        val currentDataCenter = dialog.dataCenter
        val device: CastDevice? = CastScreenViewModel.default?.currentDevice?.value
        CastScreenDeviceListDialog(context, currentDataCenter, device, marginTop, CastConnectDialog.fetchCastSource(dialog)).show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
