/*
 * Shows a titled, wrapping list of word chips, either search history or hot words, and hides
 * itself when given an empty list. The host sets a KtvAnchorViewModel and a WordClickCallback,
 * then calls showWordsForType, and each such call rebuilds the container's children. Tapping a
 * chip logs the click through KtvLogger and hands the word to the callback, while a remove button
 * asks the view model to drop that history entry. Child views are looked up once and kept in a
 * per-instance id cache.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.SpanUtils
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.model.HotWord
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.livesdk.ktvimpl.R

class KtvHotWordHistoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var viewModel: KtvAnchorViewModel? = null

    private var callback: WordClickCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_songs_history_and_hot_word, this)
        // Starts hidden until showWordsForType receives a non-empty list.
        visibility = View.GONE
    }

    interface WordClickCallback {
        fun onWordClick(word: String)
    }

    fun setViewModel(viewModel: KtvAnchorViewModel) {
        this.viewModel = viewModel
    }

    fun setCallback(cb: WordClickCallback) {
        this.callback = cb
    }

    /**
     * Clears the old chips first, so repeated calls replace rather than append; isHistory picks
     * the item layout and is also passed to the click log.
     */
    private fun populateWords(isHistory: Boolean, list: List<HotWord>) {
        (findViewByCache(R.id.container) as WrapLineFlowLayout).removeAllViews()
        for (word in list) {
            val layout = if (isHistory) R.layout.garvinia_item_ktv_songs_search_history_v2 else R.layout.garvinia_item_ktv_songs_search_hot_word
            val view = LayoutInflater.from(context).inflate(layout, findViewByCache(R.id.container) as WrapLineFlowLayout, false)
            val contentTv = view.findViewById<TextView>(R.id.content)
            // Nullable because an item layout may lack remove_bt; when it is absent, no remove
            // listener is set.
            val rmTv: View? = view.findViewById(R.id.remove_bt)
            // The word is kept in the tag so each listener reads it back at click time, falling
            // back to an empty string if the tag is not a String.
            rmTv?.tag = word.content
            rmTv?.setOnClickListener {
                viewModel?.removeSearchHistory(it?.tag as? String ?: "")
            }
            contentTv?.tag = word.content
            contentTv?.setText(word.content)
            contentTv?.setTextColor(SpanUtils.parseColorOrDefault(word.color))
            contentTv.setOnClickListener {
                val searchKey = it?.tag as? String ?: ""
                val logger = KtvLogger
                val liveType = viewModel?.liveType ?: ""
                val recordSource = viewModel?.roomType ?: ""
                logger.reportFrequentSearchClick(searchKey, liveType, recordSource, isHistory, "privinix", true)
                callback?.onWordClick(searchKey)
            }
            (findViewByCache(R.id.container) as WrapLineFlowLayout).addView(view)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findViewByCache(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    fun showWordsForType(requestType: Int, list: List<HotWord>) {
        if (list.size == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Type 0 is history and 1 is hot words; any other value makes the view visible but
            // leaves the title and chips as they were.
            when (requestType) {
                0 -> {
                    val tv = findViewByCache(R.id.title) as TextView
                    tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_search_history_title)
                    populateWords(true, list)
                }
                1 -> {
                    val tv = findViewByCache(R.id.title) as TextView
                    tv.text = ScreenUtils2.getString(R.string.garvinia_ktv_search_hot_word_title)
                    populateWords(false, list)
                }
            }
        }
    }
}
