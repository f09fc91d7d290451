package app.ui.toast

import android.content.Context
import android.widget.Toast

/** Short toasts of the app's pages: made for the caller to show, or shown at once. */
object ToastHelper {
    /** A short toast with the text, not shown yet; a null context gives the application's. */
    @JvmStatic
    fun makeText(context: Context?, text: CharSequence?): Toast =
        Toast.makeText(context ?: com.ss.android.common.applog.GlobalContext.getContext(), text ?: "", Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) {
        val ctx = context ?: return
        makeText(ctx, ctx.getString(resId)).show()
    }

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        makeText(context, text).show()
    }
}
