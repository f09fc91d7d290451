/*
 * A dialog whose window blends into its owner activity. Each setContentView variant requests no
 * title, sets the content through the AppCompat delegate, then calls applyWindowStyle. That method
 * makes the window transparent, resizes it for the soft keyboard, clears the status bar color and
 * copies the activity's system UI visibility and navigation bar color. show() adds the
 * not-focusable flag before showing, syncs the UI flags and then removes the flag again.
 */
package bullet.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bytedance.ies.bullet.service.popup.R
import androidx.appcompat.app.AppCompatDialog as r_2

open class ImmersiveDialog(context: Context, theme: Int = R.style.Dialog_Immersive_NoAnim) : r_2(context, theme) {

    override fun setContentView(resId: Int) {
        // Window features must be requested before any content is added, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        delegate.setContentView(resId)
        applyWindowStyle()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        delegate.setContentView(view, params)
        applyWindowStyle()
    }

    override fun setContentView(view: View) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        delegate.setContentView(view)
        // Only this overload turns off fitsSystemWindows, so content set this way is not inset by
        // system bars.
        view.fitsSystemWindows = false
        applyWindowStyle()
    }

    override fun show() {
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        super.show()

        // 跟随父窗口同步 ui visibility flag
        ownerActivity?.window?.decorView?.apply {
            val flag = systemUiVisibility
            window?.decorView?.systemUiVisibility = flag
        }

        // Removing the flag lets the dialog receive focus, keys and input again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    fun applyWindowStyle() {
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // On M and above, the translucent status flag is cleared and system bar backgrounds
            // are drawn, so that statusBarColor takes effect. View.foreground can only be set from
            // M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                findViewById<View>(android.R.id.content)?.foreground = null
            } else {
                statusBarColor = Color.TRANSPARENT
            }

            // Removes decor padding so the content spans the whole window.
            decorView.setPadding(0, 0, 0, 0)
            ownerActivity?.window?.decorView?.let {
                decorView.systemUiVisibility = it.systemUiVisibility
            }

            // ownerActivity is null when the dialog was neither created from an activity nor given
            // one, and then no navigation bar color is copied.
            ownerActivity?.let {
                navigationBarColor = it.window.navigationBarColor
            }
        }
    }
}
