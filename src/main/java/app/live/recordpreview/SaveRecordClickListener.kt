/*
 * Handles a click on the preview dialog's save control by passing the owner, argument 0 and
 * SaveSuccessAction to LiveRecordPreviewDialog.requestStoragePermissionThen. That callback shows
 * the save-success toast when invoked. PatchProxy can intercept either step.
 */
package app.live.recordpreview

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class SaveRecordClickListener(private val owner: LiveRecordPreviewDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A single shared callback object; invoke only forwards to showSaveSuccess.
     */
    object SaveSuccessAction : Lambda<Unit>(0), () -> Unit {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke() {
            showSaveSuccess()
        }

        fun showSaveSuccess() {
            // If the hook handles the call, the toast is skipped.
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40210).isSupported) return
            ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 40211).isSupported) return
        LiveRecordPreviewDialog.requestStoragePermissionThen(owner, 0, SaveSuccessAction)
    }
}
