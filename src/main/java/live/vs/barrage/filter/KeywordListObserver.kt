/*
 * Re-renders the entire keyword list whenever the query response LiveData emits a non-null value,
 * then refreshes the title count and logs a panel-show event. Null emissions do nothing.
 */
package live.vs.barrage.filter

import androidx.lifecycle.Observer
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageQueryFilterKeywordResponseData
import live.util2.LiveUtils

class KeywordListObserver(val dialog: BarrageFilterKeywordDialog) :
    Observer<VSBarrageQueryFilterKeywordResponseData?> {
    override fun onChanged(rsp: VSBarrageQueryFilterKeywordResponseData?) {
        rsp?.let {
            BarrageFilterKeywordViews.instance.renderKeywordList(
                dialog.keywordFlowLayout, dialog.context, it, dialog.actionListener
            )
            dialog.updateTitleCount()
            // This event fires on every non-null emission, not only the first one, and sends "0"
            // when mKeywords is null.
            EventTracker.of(dialog.dataCenter).track(
                "comments_set_block_word_second_panel_show",
                LiveUtils.singletonMap(
                    "vs_block_word_num",
                    it.mKeywords?.size?.toString() ?: "0"
                ) as Map<String, *>
            )
        }
    }
}
