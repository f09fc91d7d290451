/*
 * Sets up dialog windows and resolves contexts. setupDialogWindow makes a dialog's window an
 * unfocusable panel with immersive flags until it is shown. A show listener then restores focus
 * and reapplies the flags. getActivity finds the Activity behind a context.
 */
package app.accessibility.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

object WindowUtils {
    @JvmStatic
    fun setupDialogWindow(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            window.addFlags(FLAG_NOT_FOCUSABLE)
            setImmersiveFlags(window)
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }

        // Dialog keeps a single show listener, so this replaces any listener set earlier on the
        // same dialog.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog2: DialogInterface?) {
                // once shown, make the window focusable again and reapply immersive mode
                dialog.window?.let { window ->
                    window.clearFlags(FLAG_NOT_FOCUSABLE)
                    setImmersiveFlags(window)
                }
            }
        })
    }

    fun setImmersiveFlags(window: Window) {
        // The value is assigned rather than combined with the current one, so any other system UI
        // flags on the decor view are cleared.
        window.decorView.systemUiVisibility = (0
                or SYSTEM_UI_FLAG_LAYOUT_STABLE
                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_FULLSCREEN
                or SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    fun getActivity(context: Context?): Activity? {
        var context = context
        // Unwraps ContextWrapper layers one base context at a time; it returns null for a null
        // context or for the first non-wrapper that isn't an Activity.
        while (context != null) {
            if (context is Activity) {
                return context
            } else if (context is ContextWrapper) {
                context = (context as ContextWrapper).baseContext
            } else {
                return null
            }
        }
        return null
    }
}
