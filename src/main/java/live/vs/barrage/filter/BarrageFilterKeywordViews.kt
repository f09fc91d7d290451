/*
 * Creates and maintains the keyword chips inside a WrapLineFlowLayout. renderKeywordList clears
 * the layout, adds an add tile first, then adds one chip per keyword through addKeywordItem. Each
 * chip is tagged with its word id and has a close button wired to KeywordRemoveClickListener.
 * removeKeywordItem later finds a chip by that tag. updateCountText shows the keyword counter, and
 * a single shared instance is exposed through the companion object.
 */
package live.vs.barrage.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageQueryFilterKeywordResponseData
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.JsonUtils

class BarrageFilterKeywordViews {
    companion object {
        @JvmField
        val instance = BarrageFilterKeywordViews()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun updateCountText(
        curSize: Int,
        maxSize: Int,
        labelView: TextView?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(curSize, maxSize, labelView),
                this,
                changeQuickRedirect,
                false,
                50710
            ).isSupported
        ) {
            return
        } else if (maxSize <= 0) {
            labelView?.visibility = View.GONE
        } else {
            labelView?.visibility = View.VISIBLE
            labelView?.text = "（" + curSize + "/" + maxSize + "）"
        }
    }

    fun addKeywordItem(
        keyword: VSBarrageFilterKeyword,
        context: Context, flowLayout: WrapLineFlowLayout?,
        listener: KeywordActionListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(keyword, context, flowLayout, listener),
                this,
                changeQuickRedirect,
                false,
                50715
            ).isSupported
        ) {
            return
        }
        // With no layout, no chip is created.
        if (flowLayout != null) {
            // A second proxy call may supply the chip view; when it does, that view is added
            // instead of inflating one.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(keyword, context, flowLayout, listener),
                this,
                changeQuickRedirect,
                false,
                50711
            )
            val itemView = if (result.isSupported) {
                result.result as View
            } else {
                // Inflating with attachToRoot false means the addView call below is the only place
                // the chip is attached.
                LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.garvinia_item_vs_barrage_filter_keyword_item,
                        flowLayout,
                        false)
                    .apply {
                        val text: TextView = findViewById(R.id.tv_vs_barrage_filter_keyword_content)
                        findViewById<View>(R.id.iv_vs_barrage_filter_keyword_close)
                            .setOnClickListener(KeywordRemoveClickListener(listener, keyword))
                        text.text = keyword.mKeyword
                        // removeKeywordItem compares against this tag, and it must stay the word
                        // id for removal to find the chip.
                        tag = keyword.mWordId
                    }
            }
            flowLayout.addView(itemView)
        }
    }

    fun removeKeywordItem(
        wordId: Long,
        keywordList: WrapLineFlowLayout?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(wordId, keywordList),
                this,
                changeQuickRedirect,
                false,
                50712
            ).isSupported
        ) {
            return
        } else if (keywordList != null && keywordList.childCount > 0) {
            val childCount = keywordList.childCount
            var i = 0
            if (childCount < 0) {
                return
            }
            // Keyword item views are tagged with their word id.
            while (true) {
                // The scan removes only the first child whose tag equals wordId, then stops. The
                // add tile's String tag never matches. For example, with children [add, 7, 9] and
                // wordId 9, indexes 0 and 1 are skipped and index 2 is removed; when nothing
                // matches, the scan returns after the last child.
                if (keywordList.getChildAt(i).tag !is Long || keywordList.getChildAt(i).tag != wordId) {
                    if (i < childCount - 1) {
                        i++
                    } else {
                        return
                    }
                } else {
                    keywordList.removeViewAt(i)
                    return
                }
            }
        }
    }

    fun renderKeywordList(
        flowLayout: WrapLineFlowLayout?,
        context: Context,
        gson: VSBarrageQueryFilterKeywordResponseData,
        listener: KeywordActionListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    flowLayout,
                    context,
                    gson,
                    listener
                ), this, changeQuickRedirect, false, 50709
            ).isSupported
        ) {
            return
        } else {
            // Clearing first lets repeated renders rebuild the list without duplicating chips.
            flowLayout?.removeAllViews()
            val addView = LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_vs_barrage_filter_keyword_add, flowLayout, false)
            addView.setOnClickListener(AddKeywordClickListener(gson, listener))
            // The add tile is always the first child, and its String tag keeps it out of
            // removeKeywordItem's matches.
            addView.tag = "default_add"
            flowLayout?.addView(addView)
            // A null keyword list leaves only the add tile. Chips are added through the shared
            // instance rather than this.
            gson.mKeywords?.forEach { keywordData ->
                instance.addKeywordItem(keywordData, context, flowLayout, listener)
            }
        }
    }


    fun toJson(keywords: List<VSBarrageFilterKeyword>?): String {
        // A null list yields an empty string; otherwise the list is serialized as a Gson JSON
        // array.
        return if (keywords == null) "" else JsonUtils.getGson().toJson(keywords)
    }
}
