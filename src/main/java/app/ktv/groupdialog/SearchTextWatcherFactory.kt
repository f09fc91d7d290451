/*
 * Builds a new TextWatcher for the search field on each invoke. After every edit, it shows the
 * clear button while the field has text and hides it when the field is empty. For non-empty text,
 * it also reports the change to CommonSearchView with the value 2 and passes the keyword to the
 * search callback, unless curPanel is 3.
 */
package app.ktv.groupdialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTextWatcherFactory(private val searchView: CommonSearchView) : Function0<TextWatcher> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextWatcher {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74609)
        if (patch.isSupported) {
            return patch.result as TextWatcher
        }
        val searchTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 74608).isSupported) {
                    return
                }
                // Reads the field itself rather than the editable passed in. Typing "a" with
                // curPanel 1 shows the clear button, calls onSearchTextChanged with 2 and then
                // onKeywordChanged("a"). Emptying the field only hides the button.
                if (searchView.findViewById<EditText>(R.id.et_search).text.isNotEmpty()) {
                    searchView.findViewById<View>(R.id.btn_clear).visibility = View.VISIBLE
                    if (searchView.curPanel != 3) {
                        CommonSearchView.onSearchTextChanged(searchView, 2)
                        searchView.searchCallback?.onKeywordChanged(
                            searchView.findViewById<EditText>(R.id.et_search).text.toString()
                        )
                    }
                } else {
                    searchView.findViewById<View>(R.id.btn_clear).visibility = View.GONE
                }
            }

            // Only afterTextChanged does any work; this callback and onTextChanged are empty.
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        }
        return searchTextWatcher
    }
}
