/*
 * Small view helpers for the rifle container: a loading view with a centred spinner, a colour
 * lookup, status bar tinting and hiding the soft keyboard.
 */
package app.rifle.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

object RifleViewUtils {

    @JvmStatic
    fun createLoadingView(context: Context): View {
        val container = FrameLayout(context)
        val progressBar = ProgressBar(context)
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size, in the middle of the
        // container.
        container.addView(
            progressBar,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return container
    }

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        // Window.statusBarColor exists only from Lollipop, so older devices keep their current
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window?.statusBarColor = color
        }
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Uses the focused view's window token and falls back to the decor view's; with neither
        // view, or no input method service, it does nothing.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
