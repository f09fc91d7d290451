/*
 * Shows a toast from any thread, such as ImageSaveTask's IO thread, by posting to the main looper.
 */
package app.annie.web.image

import android.content.Context
import android.os.Handler
import android.os.Looper

internal object ToastHelper {

    fun showToastOnMain(context: Context, message: Int) {
        Handler(Looper.getMainLooper()).post(ToastRunnable(context, message))
    }
}
