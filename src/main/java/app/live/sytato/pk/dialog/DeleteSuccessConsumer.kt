/*
 * An Rx Consumer for a successful delete from EditSytatoPositionDialog. It shows a success toast
 * and then dismisses the dialog. The response value is never read, so any response type counts as
 * success.
 */
package app.live.sytato.pk.dialog

import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class DeleteSuccessConsumer<T>(val dialog: EditSytatoPositionDialog) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 13834).isSupported) {
            ToastUtils.showResToast(R.string.garvinia_live_edit_sytato_delete_success)
            dialog.dismiss()
        }
    }
}
