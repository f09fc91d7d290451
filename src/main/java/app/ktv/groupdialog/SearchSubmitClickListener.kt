/*
 * Starts a search with the search field's current text when the submit view is tapped, passing
 * "ugc" as the second argument.
 */
package app.ktv.groupdialog

import android.view.View
import android.widget.EditText
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchSubmitClickListener(private val searchView: CommonSearchView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 74602).isSupported) {
            return
        }
        // There is no emptiness check, so an empty field searches for an empty string.
        val keyword = searchView.findViewById<EditText>(R.id.et_search).text.toString()
        searchView.search(keyword, "ugc")
    }
}
