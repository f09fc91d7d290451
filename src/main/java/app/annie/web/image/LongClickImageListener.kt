/*
 * Shows a save-image dialog, titled with the URL, when a WebView is long-pressed on an image whose
 * address passes isHttpUrl.
 */
package app.annie.web.image

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import com.bytedance.android.annie.R

internal object LongClickImageListener : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (view is WebView) {
            try {
                val result = view.hitTestResult
                // Only plain images and images inside links qualify; for both, extra holds the
                // image URL.
                if (result != null && view.settings != null && (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    val value = result.extra
                    if (value != null && view.context != null && isHttpUrl(value)) {
                        val options = arrayOf(view.context.getString(R.string.annie_web_save_image))
                        AlertDialog.Builder(view.context).setTitle(value).setItems(options, LongClickDialogListener(view, value)).show()
                        // True consumes the long press; every other path, including a swallowed
                        // exception, returns false so default handling continues.
                        return true
                    }
                }
            } catch (throwable: Exception) {
            }
        }
        return false
    }
}
