package com.ss.android.ugc.aweme.search.migarate

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view (an input field, or any view of the window). */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
