/*
 * Handles the confirm button of a prompt raised from EvroNexSettingDialog. It closes both the
 * prompt and the settings dialog. If the dialog's switch-frequency controller allows it, it starts
 * talk through AnchorEvroNexService with the stored sourceType; otherwise it shows a too-fast
 * toast.
 */
package app.interact.link

import android.content.DialogInterface
import app.common.util.ToastUtils
import g.a.a.b.a.r.callback.AnchorEvroNexService
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConfirmDialogListener(private val dialog: EvroNexSettingDialog, private val sourceType: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(di, which),
                this,
                changeQuickRedirect,
                false,
                21993
            ).isSupported
        ) {
            return
        }
        di.dismiss()
        dialog.dismiss()
        // The click is tracked as "confirm" whether talk starts or the toast shows. A null service
        // starts nothing and shows no toast.
        if (dialog.switchFrequencyController.isAllowed()) {
            val service: AnchorEvroNexService? = AnchorEvroNexService.getService()
            service?.startTalk(sourceType)
        } else {
            ToastUtils.showResToast(R.string.garvinia_interact_camera_toofast)
        }
        dialog.trackLayoutPopupClick(dialog.linkRoomViewModel, "confirm")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
