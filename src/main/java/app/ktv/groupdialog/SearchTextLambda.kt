/*
 * Turns a chosen keyword into an onHintClicked call on the search view's callback, for any place
 * that expects a (String) -> Unit.
 */
package app.ktv.groupdialog

import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTextLambda(private val searchView: CommonSearchView) : Function1<String, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(keyword: String) {
        if (PatchProxy.proxy(arrayOf(keyword), this, changeQuickRedirect, false, 74601).isSupported) {
            return
        }
        // If no callback is set, the keyword is dropped.
        searchView.searchCallback?.onHintClicked(keyword)
    }
}
