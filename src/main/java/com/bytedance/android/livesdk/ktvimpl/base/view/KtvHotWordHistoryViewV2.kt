/*
 * Lists either search-history words or hot words as tappable items in a wrapping flow layout,
 * under a matching title. A null or empty list hides the whole view instead. Each item's text view
 * and remove button carry the word's content as their tag. The nested listeners read that tag back
 * at click time and forward it to the parent's callback properties. Because the callbacks are read
 * only when a click happens, they can be assigned before or after the items are built.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ktv.model.HotWord
import app.common.util.ScreenUtils2
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvHotWordHistoryViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    
    /**
     * Receives the tapped word, or an empty string when no String tag is found, together with
     * whether the item came from the history list.
     */
    var hotWordHistoryClickAction: ((history: String, isHistory: Boolean) -> Unit)? = null
    /**
     * Receives the word whose remove button was tapped, with the same empty-string fallback.
     */
    var historyRemoveAction: ((word: String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_songs_history_and_hot_word, this)
        // Shown at once after inflation. showWordList later hides the view for a null or empty
        // list.
        visibility = VISIBLE
    }

    /**
     * Mode 0 fills the history list and mode 1 fills the hot-word list. Any other mode still makes
     * the view visible and recolours the title, but leaves the title text and the items unchanged.
     */
    fun showWordList(mode: Int, words :List<HotWord>?){
        if (PatchProxy.proxy(arrayOf<Any?>(mode, words), this, changeQuickRedirect, false, 74749).isSupported) {
            return
        }
        if (words == null || words.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // requireViewById throws if the inflated layout has no view with this id.
        requireViewById<TextView>(R.id.title).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_ktv_font_main_color))
        when (mode) {
            // history
            0 -> {
                val titleTV = requireViewById<TextView>(R.id.title)
                titleTV.setText(ScreenUtils2.getString(R.string.garvinia_ktv_search_history_title))
                addWordItems(true, words)
            }
            // hot word
            1 -> {
                val titleHW = requireViewById<TextView>(R.id.title)
                titleHW.setText(ScreenUtils2.getString(R.string.garvinia_ktv_search_hot_word_title))
                addWordItems(false, words)
            }
            else -> {}
        }
    }


    /**
     * Holds only the parent view and the list type. The word itself is taken from the clicked
     * view's tag, not from data.
     */
    class HistoryClickListener(data: HotWord, private val parentView : KtvHotWordHistoryViewV2, private val isHistory : Boolean): View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 74746).isSupported) {
                return
            }
            // A null view, or a tag that is not a String, both give an empty string.
            val history = if (v != null) {
                v.tag as? String
            } else {
                ""
            }?:""
            parentView.hotWordHistoryClickAction?.invoke(history, isHistory)
        }
    }

    /**
     * Same tag lookup as HistoryClickListener, but it reports only the word to
     * historyRemoveAction.
     */
    class HistoryRemoveClickListener(data: HotWord, private val parentView : KtvHotWordHistoryViewV2, isHistory : Boolean): View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 74747).isSupported) {
                return
            }
            val history = if (v != null) {
                v.tag as? String
            } else {
                ""
            }?:""
            parentView.historyRemoveAction?.invoke(history)
        }
    }

    /**
     * Replaces the container's children with one item per word, in list order. The item layout
     * depends on isHistory.
     */
    fun addWordItems(isHistory: Boolean, words: List<HotWord>) {
        // The Boolean is passed to the proxy as a Byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isHistory) 1 else 0).toByte(), words), this, changeQuickRedirect, false, 74750).isSupported) {
            return
        }
        val containerView = requireViewById<WrapLineFlowLayout>(R.id.container)
        // clear all items
        containerView.removeAllViews()


        for (i in words) {
            val layoutXmlId = if (isHistory) R.layout.garvinia_item_ktv_songs_search_history_v2 else R.layout.garvinia_item_ktv_songs_search_hot_word

            // Inflated with attachToRoot false, so the container supplies the layout params and
            // the item is added explicitly at the end of the loop.
            val contentView = LayoutInflater.from(context).inflate(layoutXmlId, containerView,false)

            contentView.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_ktv_songs_search_history_v2))

            val titleTV = contentView.findViewById<TextView>(R.id.content)
            // Skipped when the item layout has no content view, so that item has no text and no
            // click action.
            titleTV?.run {
                setTextColor(ScreenUtils2.getColor3(R.color.garvinia_ktv_music_selected_font_color))
                alpha = 1f
                tag = i.content
                text = i.content
                setOnClickListener(KtvHotWordHistoryViewV2.HistoryClickListener(i, parentView =  this@KtvHotWordHistoryViewV2, isHistory = isHistory))
            }

            // The remove listener is set only when the item layout has a remove_bt. The icon is
            // looked up inside that button, and requireViewById throws if it is missing.
            contentView.findViewById<View>(R.id.remove_bt)?.run {
                tag = i.content
                val removeIcon = requireViewById<View>(R.id.remove_icon)
                removeIcon.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_ktv_search_remove))
                setOnClickListener(KtvHotWordHistoryViewV2.HistoryRemoveClickListener(i, parentView =  this@KtvHotWordHistoryViewV2,isHistory = isHistory))
            }

            requireViewById<WrapLineFlowLayout>(R.id.container).addView(contentView)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
