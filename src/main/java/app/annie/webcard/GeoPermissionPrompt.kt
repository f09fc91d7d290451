/*
 * Asks the user, in a modal dialog, whether a web page's origin may use geolocation, and passes
 * the choice to the WebView's callback. Only the latest dialog is kept, as a weak reference, so a
 * new prompt or onDestroy closes one that is still showing.
 */
package app.annie.webcard

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import com.bytedance.android.annie.R
import java.lang.ref.WeakReference

class GeoPermissionPrompt(private val context: Context) : BaseChromeClient() {

    private var dialogRef: WeakReference<AlertDialog>? = null

    override fun onDestroy() {
        super.onDestroy()
        dialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
    }

    override fun showGeolocationPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        super.showGeolocationPrompt(origin, callback)
        // A null or empty origin gets no dialog, and its callback is left unanswered.
        if (TextUtils.isEmpty(origin)) {
            return
        }
        // An earlier prompt still on screen is closed without its callback being called.
        dialogRef?.get()?.takeIf { it.isShowing }?.dismiss()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.annie_geo_dlg_title)
        builder.setMessage(
            builder.context.getString(R.string.annie_geo_dlg_message, origin)
        )
        val clickListener = PermissionClickListener(origin, callback)
        builder.setNegativeButton(R.string.annie_geo_dlg_disallow, clickListener)
        builder.setPositiveButton(R.string.annie_geo_dlg_allow, clickListener)
        // The back key and outside taps cannot close the dialog, so only one of the two buttons
        // ends it.
        builder.setCancelable(false)
        dialogRef = WeakReference(builder.show())
    }

    private class PermissionClickListener(
        private val origin: String?,
        private val callback: GeolocationPermissions.Callback?
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                callback?.invoke(origin, false, false)
                dialog.dismiss()
            } else if (which == AlertDialog.BUTTON_POSITIVE) {
                // The arguments are origin, allow and retain: allowing is remembered, while
                // denying is not.
                callback?.invoke(origin, true, true)
                dialog.dismiss()
            }
        }
    }
}
