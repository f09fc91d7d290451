/*
 * Empties the search field on a clear tap, keeps its cursor shown, opens the keyboard and reports
 * the change to CommonSearchView with the value 1.
 */
package app.ktv.groupdialog

import android.view.View
import android.widget.EditText
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchClearClickListener(private val searchView: CommonSearchView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 74603).isSupported) {
            return
        }
        // setText runs any TextWatcher on the field before the steps below, so a watcher that
        // reacts to empty text does so first.
        searchView.findViewById<EditText>(R.id.et_search).setText(null)
        searchView.findViewById<EditText>(R.id.et_search).isCursorVisible = true
        searchView.showKeyboard()
        CommonSearchView.onSearchTextChanged(searchView, 1)
    }
}
