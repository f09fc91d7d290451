/*
 * Runs on each page change. When the board is visible, it scrolls the tab strip, pinning index 0
 * to the start edge and otherwise scrolling just enough to show the tab, and it records
 * selectedPosition, the value saved on detach. The tab selection and selectedSection are updated
 * in every case.
 */
package emoji.pager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import emoji.item.ExpressionPageProvider

class SectionSelectListener(private val board: ExpressionBoardView) : (Int,Int, ExpressionPageProvider)->Unit{
    override fun invoke(position: Int, offset:Int, section: ExpressionPageProvider) {
        val proxy = PatchProxy.proxy(arrayOf(position, offset, section), this, changeQuickRedirect, false, 12326)
        if (proxy.isSupported) {
            return
        }
        if (ExpressionBoardView.isVisibleToUser(board)) {
            if (position == 0) {
                board.layoutManager.scrollToPositionWithOffset(0,0)
            } else {
                board.layoutManager.scrollToPosition(position)
            }
            board.selectedPosition = position
        }
        board.sectionAdapter.selectSection(position)
        board.selectedSection = position
    }
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
