/*
 * Forwards a tab selection from SectionAdapter to the board's controller.navPage with the same
 * index. This works because each page supplies exactly one tab, in order; the section argument is
 * not read.
 */
package emoji.pager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import emoji.item.ExpressionSectionProvider

class PagePositionListener(private val board: ExpressionBoardView) : (Int,ExpressionSectionProvider)->Unit{
    override fun invoke(position: Int, section: ExpressionSectionProvider) {
        val proxy = PatchProxy.proxy(arrayOf(position, section), this, changeQuickRedirect, false, 12327)
        if (proxy.isSupported) {
            return
        }
        board.controller.navPage(position)
    }
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
