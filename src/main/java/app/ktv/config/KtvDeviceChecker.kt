/*
 * When called, decides whether to ask the user to choose between a headset and an external sound
 * device, then applies the matching echo mode through EchoHelper. dialogShowing is shared state
 * that blocks a second dialog while one is open; only the dialog's dismiss listener clears it.
 * needsRecheck is set when the KTV flags don't yet allow the check, and cleared once a headset or
 * USB device is found.
 */
package app.ktv.config

import android.content.Context
import android.hardware.usb.UsbManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.ActionSheetDialog
import app.live.flag.FrameSaver
import app.live.room.LiveRoomViewModel
import live.util2.LiveUtils

/**
 * 设备检测工具：耳机/回声模式检测
 */
object KtvDeviceChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var dialogShowing = false

    @JvmField
    var needsRecheck = false

    fun showDeviceCheck(context: Context?, frameSaver: FrameSaver?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, frameSaver), this, changeQuickRedirect, false, 74371
            ).isSupported
        ) {
            return
        }
        // A null context or an open dialog ends the call without touching needsRecheck.
        if (context == null) return
        if (dialogShowing) return
        // The check continues only if KTV flag 8 or flag 1 is set; otherwise it just records
        // needsRecheck.
        if (!(KtvComponent.ktvFlags.hasFlag(8) || KtvComponent.ktvFlags.hasFlag(1))) {
            needsRecheck = true
            return
        }

        val isHeadsetConnected =
            LiveRoomViewModel.getOrCreate()
                ?.headsetState?.value ?: false

        // Any attached USB device counts, whatever its kind; a null UsbManager counts as none.
        val hasUsbDevice = (context.getSystemService(Context.USB_SERVICE) as? UsbManager)
            ?.deviceList?.isNotEmpty() == true

        // With neither a headset nor a USB device, needsRecheck keeps its previous value.
        if (!isHeadsetConnected && !hasUsbDevice) return
        needsRecheck = false

        if (!EchoHelper.isEchoSwitchOn()) return
        // When the global echo setting is off, echo is forced off with a toast and no dialog
        // opens.
        if (!(LiveUtils.getSettingValue(
                LiveConfigSettingKeys.LIVE_KTV_GLOBAL_ECHO_ENABLE,
                "LiveConfigSettingKeys.LIVE_KTV_GLOBAL_ECHO_ENABLE",
                "LiveConfigSettingKeys.LI\u2026_GLOBAL_ECHO_ENABLE.value"
            ) as Boolean)
        ) {
            EchoHelper.applyEchoMode(false, frameSaver)
            ToastUtils.showResToast(R.string.garvinia_ktv_no_echo)
            return
        }

        // The flag is set before the dialog is built so repeat calls return early until the
        // dismiss listener resets it.
        dialogShowing = true

        val builder = ActionSheetDialog.Builder(context)
            .setTitle(R.string.garvinia_ktv_device_check_title)
            .addItem(R.string.garvinia_ktv_device_check_headset) { dialog, _ ->
                dialog.dismiss()
                val adm = frameSaver?.liveCore?.adm
                // The headset choice keeps echo on only if the audio device module already reports
                // echo mode. A null frameSaver or module turns echo off.
                if (adm?.isEchoMode == true) {
                    EchoHelper.applyEchoMode(isEchoOn = true, frameSaver)
                    ToastUtils.showResToast(R.string.garvinia_ktv_device_headset_select_hint)
                } else {
                    EchoHelper.applyEchoMode(isEchoOn = false, frameSaver)
                    ToastUtils.showResToast(R.string.garvinia_ktv_device_headset_no_echo)
                }
            }
            .addItem(R.string.garvinia_ktv_device_check_sound_device) { dialog, _ ->
                dialog.dismiss()
                EchoHelper.applyEchoMode(isEchoOn = false, frameSaver)
                ToastUtils.showResToast(R.string.garvinia_ktv_device_sound_device_select_hint)
            }
            .setCancelListener { dialog, _ ->
                dialog.dismiss()
            }

        builder.create().also {
            it.setOnDismissListener {
                dialogShowing = false
            }
            it.show()
        }
    }
}
