/*
 * Shows a custom-styled toast for a message and skips repeats: the same text is shown again only
 * once 2500 ms have passed since it was last shown. When the app's notifications are enabled it
 * uses a system Toast centred on screen. Otherwise, if fallbackToDialog is set and the context is
 * an Activity, it shows a ToastDialog with the default duration; in every other case nothing
 * appears. The last message and its time are kept in this object's state across calls.
 */
package app.talnodor.toast

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.bytedance.android.annie.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.core.app.NotificationManagerCompat

object ToastHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * These are updated before the toast is built, so a message counts as shown even when neither
     * display path runs.
     */
    private var lastMessage: String? = null
    private var lastShowTime: Long = 0L
    private var cachedMessage: String? = null
    private var cachedTime: Long = 0

    fun showToast(context: Context?, msg: String, duration: Int, fallbackToDialog: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    context,
                    msg,
                    Integer.valueOf(duration),
                    if (fallbackToDialog) 1.toByte() else 0.toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                2025
            ).isSupported
        ) {
            return
        }
        // A null context, a PatchProxy hit for 2032 or an empty msg skips the toast; for example,
        // the same msg at t=1000 and at t=3000 is shown once, and at t=3500 it shows again,
        // because 2500 >= 2500.
        if (context != null &&
            !PatchProxy.proxy(
                arrayOf<Any?>(
                    context,
                    msg,
                    Integer.valueOf(duration),
                    if (fallbackToDialog) 1.toByte() else 0.toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                2032
            ).isSupported &&
            !TextUtils.isEmpty(msg) &&
            (msg != lastMessage || System.currentTimeMillis() - lastShowTime >= 2500)
        ) {
            lastMessage = msg
            lastShowTime = System.currentTimeMillis()
            val text = TextView(
                ContextThemeWrapper(
                    context,
                    R.style.annie_toast_text_style
                )
            ).apply {
                background = context.resources.getDrawable(R.drawable.annie_toast_bg)
                setText(msg)
            }
            if (canShowSystemToast(context)) {
                Toast(context).let { toast ->
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.view = text
                    // duration is passed straight to the Toast, while the dialog path ignores it
                    // and uses ToastDefaults.duration instead.
                    toast.duration = duration
                    toast.show()
                }
            } else if (fallbackToDialog && context is Activity) {
                ToastDialog(
                    context,
                    text,
                    ToastDialog.companion.duration
                ).show()
            }
        }
    }

    /**
     * Decides between the system Toast and the dialog fallback using
     * NotificationManagerCompat.areNotificationsEnabled, unless PatchProxy returns an answer.
     */
    private fun canShowSystemToast(context: Context): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            this,
            changeQuickRedirect,
            false,
            2033
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
