/*
 * Shows past search words as tappable chips in a wrapping flow layout, with a two-step clear
 * control. The constructor reads an optional height cap from XML attributes, inflates the layout
 * and starts hidden. setData then shows or hides the view and rebuilds the chips from the list.
 * Child views are fetched through findCachedView, and confirming the clear hides the view and
 * calls onHistoryCleared on the callback.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout

import g.a.a.b.a.g.a.feedback.SearchHistoryClickListener

class PKRivalsSearchHistoryView : FrameLayout {

    /**
     * A negative value means no cap; it is -1 unless the XML attribute sets it.
     */
    var maxHeight: Int = -1
    var callback: SearchHistoryCallback? = null
    private var viewCache = HashMap<Int, View?>()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val tyArray = context?.obtainStyledAttributes(attrs, R.styleable.PKRivalsSearchHistoryView)
        try {
            // The typed array is recycled in finally, so it is released even if reading the
            // attribute throws.
            maxHeight = tyArray?.getDimensionPixelSize(R.styleable.PKRivalsSearchHistoryView_maxHeight, -1) ?: -1
        } finally {
            tyArray?.recycle()
        }
        init()
    }

    private fun init() {
        // The layout is inflated straight into this frame, and the view stays hidden until setData
        // gets a non-empty list.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_melvono_search_history, this)
        visibility = GONE
    }

    // Caps the height at maxHeight when one is configured
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (maxHeight >= 0) {
            // The parent's spec is replaced entirely; with maxHeight 300 and a parent spec of
            // EXACTLY 500, the child measures AT_MOST 300.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setCallBack(cb: SearchHistoryCallback) {
        callback = cb
    }

    fun setData(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            visibility = GONE
            findCachedView(R.id.tv_title)!!.visibility = GONE
            findCachedView(R.id.iv_clear)!!.visibility = GONE
        } else {
            visibility = VISIBLE
            findCachedView(R.id.tv_title)!!.visibility = VISIBLE
            findCachedView(R.id.iv_clear)!!.visibility = VISIBLE
            findCachedView(R.id.tv_clear)!!.visibility = GONE
            updateHistoryWords(list)
        }
        // Both listeners are set again on every call.
        findCachedView(R.id.iv_clear)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first tap only swaps the icon for a confirm text, and nothing is cleared
                // yet.
                findCachedView(R.id.iv_clear)!!.visibility = GONE
                findCachedView(R.id.tv_clear)!!.visibility = VISIBLE
            }
        })

        findCachedView(R.id.tv_clear)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                visibility = GONE
                callback?.onHistoryCleared()
            }
        })
    }

    private fun updateHistoryWords(list: List<String>) {
        (findCachedView(R.id.fl_search_history) as WrapLineFlowLayout).removeAllViews()
        val iterator = list.iterator()

        while(iterator.hasNext()) {
            val word = iterator.next()
            // The chip is inflated with attachToRoot false and added below, so the flow layout's
            // layout params apply.
            val itemView = LayoutInflater.from(context).inflate(R.layout.garvinia_item_pk_melvono_search_history_chunk,
                findCachedView(R.id.fl_search_history) as WrapLineFlowLayout, false)
            // The tag and the text both carry the word, and the click listener is built with this
            // view.
            itemView.findViewById<TextView>(R.id.tv_history_words)?.tag = word
            itemView.findViewById<TextView>(R.id.tv_history_words)?.text = word
            itemView.findViewById<TextView>(R.id.tv_history_words)?.setOnClickListener(
                SearchHistoryClickListener(this)
            )
            (findCachedView(R.id.fl_search_history) as WrapLineFlowLayout).addView(itemView)
        }
    }

    // Looks a child view up once and remembers it by id
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null lookup result is not kept as a cache hit, so a missing id is searched for
            // again on the next call.
            viewCache[id] = view
        }
        return view
    }

    interface SearchHistoryCallback {
        fun onHistoryWordSelected(word: String)
        fun onHistoryCleared()
    }
}
