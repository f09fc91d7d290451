/*
 * Forwards editor actions from the search field, such as the keyboard's action key, to
 * CommonSearchView.onSearchEditAction.
 */
package app.ktv.groupdialog

import android.view.KeyEvent
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchEditorActionListener(private val searchView: CommonSearchView) : TextView.OnEditorActionListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(v, actionId, event), this, changeQuickRedirect, false, 74607)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // The result is returned unchanged: true tells Android the action was consumed, and false
        // lets default handling run.
        return CommonSearchView.onSearchEditAction(searchView, v, actionId, event)
    }
}
