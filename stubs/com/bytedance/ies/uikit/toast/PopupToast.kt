// Replaces the maker's UI-kit popup toast (com.bytedance.ies.uikit.toast.PopupToast): an activity's
// own toast. This stand-in shows the text as a system Toast (icons are not drawn) and hides it again
// on dismiss, pause and destroy.
package com.bytedance.ies.uikit.toast

import android.app.Activity
import android.widget.Toast

class PopupToast(private val activity: Activity) {
    private var toast: Toast? = null
    private var hideSystemUI = false

    fun hideSystemUI(hide: Boolean) {
        hideSystemUI = hide
    }

    fun showToast(text: String) = show(text, Toast.LENGTH_SHORT)

    fun showToast(text: String, iconResId: Int, duration: Int) =
        show(text, if (duration >= 3500) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    fun showToast(iconResId: Int, text: String) = show(text, Toast.LENGTH_SHORT)

    fun showToast(iconResId: Int, text: String, iconStringId: Int, duration: Int) =
        show(text, if (duration >= 3500) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

    fun showLongToast(iconResId: Int, text: String) = show(text, Toast.LENGTH_LONG)

    fun hidePopupToast() {
        toast?.cancel()
        toast = null
    }

    fun onPause() = hidePopupToast()

    fun onResume() {}

    fun onDestroy() = hidePopupToast()

    private fun show(text: String, length: Int) {
        hidePopupToast()
        toast = Toast.makeText(activity, text, length).also { it.show() }
    }
}
