/*
 * For each non-null deleted keyword id, removes the matching item from the flow layout and
 * refreshes the title count.
 */
package live.vs.barrage.filter

import androidx.lifecycle.Observer

class TelnoTroCountObserver(val dialog: BarrageFilterKeywordDialog) : Observer<Long?> {
    override fun onChanged(id: Long?) {
        if (id != null) {
            var views = BarrageFilterKeywordViews.instance
            views.removeKeywordItem(id, dialog.keywordFlowLayout)
            dialog.updateTitleCount()
        }
    }
}
