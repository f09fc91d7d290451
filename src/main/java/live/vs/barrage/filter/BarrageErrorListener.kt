/*
 * Takes the text confirmed in an input dialog and, unless it is null or empty, adds it as a
 * keyword through the filter dialog's view model; text changes are ignored.
 */
package live.vs.barrage.filter

import app.live.interaction.InputDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BarrageErrorListener(private val filterDialog: BarrageFilterKeywordDialog) :
    InputDialog.InputListener {
    override fun onTextChanged(text: String?) {}
    override fun onConfirm(keyword: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(keyword), this, changeQuickRedirect, false, 50765).isSupported) {
            // Starts true so a null keyword is skipped just like an empty one.
            var errorHide = true
            if (keyword != null) {
                errorHide = keyword.length == 0
            }
            if (!errorHide) {
                filterDialog.inputDialog?.nc(false, false)
                filterDialog.viewModel.addKeyword(keyword!!)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
