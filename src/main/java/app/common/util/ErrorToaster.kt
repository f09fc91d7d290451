package app.common.util

import android.app.AlertDialog
import android.content.Context
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import java.io.IOException

/**
 * Shows a failed request or action to the user as a toast (a server alert as a dialog): the error's own message when it has
 * one, "network unavailable" for a network failure without one, else the caller's fallback text.
 * Nothing is shown without a context or any text.
 */
object ErrorToaster {
    /** The text that showError would display for the error, or null. */
    @JvmStatic
    fun messageOf(context: Context, throwable: Throwable?, fallback: String? = null): String? {
        val own = throwable?.message
        return when {
            !own.isNullOrBlank() -> own
            throwable is IOException -> context.getString(R.string.network_unavailable)
            else -> fallback
        }
    }

    @JvmStatic
    fun showError(context: Context?, throwable: Throwable?) {
        showErrorWithText(context, throwable, null)
    }

    /**
     * The server's alert text in a dialog that the user closes with the button text (e.g. "I have
     * known"); nothing is shown without a context or text.
     */
    @JvmStatic
    fun showError(context: Context?, message: String?, buttonText: String?) {
        if (context == null || message.isNullOrBlank()) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** With the string fallbackRes when the error carries no text. */
    @JvmStatic
    fun showErrorToast(context: Context?, throwable: Throwable?, fallbackRes: Int) {
        if (context == null) return
        showErrorWithText(context, throwable, context.getString(fallbackRes))
    }

    @JvmStatic
    fun showErrorWithText(context: Context?, throwable: Throwable?, fallback: String?) {
        if (context == null) return
        val text = messageOf(context, throwable, fallback)
        if (!text.isNullOrBlank()) {
            UIUtils.displayToast(context, text)
        }
    }

    /**
     * Whether a failed send asks the user to bind a phone number first: the server's 50019
     * answer, the one code the comment senders handle with the bind-phone flow.
     */
    @JvmStatic
    fun needBindPhone(throwable: Throwable?): Boolean =
        (throwable as? app.loading.ApiException)?.errorCode == 50019
}
