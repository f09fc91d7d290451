/*
 * Builds the two-button cache confirmation dialog, optionally showing it at once, and tells
 * whether the network type differs from the one DownloadManager holds. The cancel action always
 * sits first and the continue action second, each bound to the listener the caller passed.
 */
package app.video.download.task

import android.content.Context
import android.view.View
import app.common.util.CoroutineUtils
import app.core.AppHolder
import com.bytedance.common.utility.NetworkUtils
import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction

object CacheDialogUtil {
    /**
     * Only builds the dialog; callers that want it on screen use show or call show themselves.
     */
    @JvmStatic
    fun createCacheDialog(context: Context, message: String, cancelListener: View.OnClickListener, okListener: View.OnClickListener): CommonAlertDialog {
        val action = arrayOfNulls<DialogAction>(2)
        action[0] = DialogAction().apply {
            text = "暂不缓存"
            listener = cancelListener
        }
        action[1] = DialogAction().apply {
            text = "继续缓存"
            listener = okListener
        }
        val dialog = CoroutineUtils.listOf(*action.requireNoNulls())
        return CommonAlertDialog.Builder(context).apply {
            content = message
            actions = dialog
        }.build()
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later.
     */
    @JvmStatic
    fun show(context: Context, message: String, cancelListener: View.OnClickListener, okListener: View.OnClickListener): CommonAlertDialog {
        val dialog = createCacheDialog(context, message, cancelListener, okListener)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun isNetworkChanged(): Boolean {
        return NetworkUtils.getNetworkType(AppHolder.application) != DownloadManager.getInstance().networkType
    }
}
