/*
 * Handles a click on the preview dialog's alternate save control. It calls
 * LiveRecordPreviewDialog.requestStoragePermissionThen with the owner, argument 0 and
 * SaveSuccessAltAction, whose invoke shows the save-success toast. PatchProxy can short-circuit
 * both the click and the toast.
 */
package app.live.recordpreview

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class SaveRecordAltClickListener(private val owner: LiveRecordPreviewDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A stateless singleton, so every click passes the same callback instance.
     */
    object SaveSuccessAltAction : Lambda<Unit>(0), () -> Unit {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke() {
            showSaveSuccess()
        }

        fun showSaveSuccess() {
            // If the hook handles the call, no toast appears.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40216).isSupported) return
            ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 40217).isSupported) return
        LiveRecordPreviewDialog.requestStoragePermissionThen(owner, 0, SaveSuccessAltAction)
    }
}
