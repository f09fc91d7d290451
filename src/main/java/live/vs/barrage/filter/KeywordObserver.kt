/*
 * Appends one newly added keyword to the dialog's flow layout, wires it to the dialog's
 * actionListener and refreshes the title count; null emissions change nothing.
 */
package live.vs.barrage.filter

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword

class KeywordObserver(val dialog: BarrageFilterKeywordDialog) :
    Observer<VSBarrageFilterKeyword?> {
    override fun onChanged(keyword: VSBarrageFilterKeyword?) {
        if (keyword != null) {
            BarrageFilterKeywordViews.instance.addKeywordItem(
                keyword,
                dialog.context,
                dialog.keywordFlowLayout,
                dialog.actionListener
            )
            dialog.updateTitleCount()
        }
    }
}
