/*
 * A vertical button that inflates its own layout and shows three things: a badge with the number
 * of ordered songs, a tip hint, and a title that switches between a select label and an adjust
 * label. Setting selectedSongsNum writes the badge text and visibility. showTips reads that count,
 * so if the count is set before the tip, the hint stays hidden once songs exist. Child views come
 * from getChildView, which keeps them in a lazily built map. Every method first calls
 * PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.bytedance.android.livesdk.ktvimpl.base.button

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OrderMusicButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * 已点歌曲数目
     */
    var selectedSongsNum: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 73260).isSupported) {
                return
            }
            // The text is capped at two digits: 150 shows as "99+" and 42 shows as "42". A count
            // of 0 or below still writes its number, but the step below hides the badge.
            field = value
            (getChildView(R.id.selected_num) as TextView?)?.text = (if (value > 99) "99+" else "$value")
            // Visibility is written only when it changes. A count of 0 hides a visible badge, and
            // a count of 1 shows a hidden or invisible one.
            if (value <= 0 && (getChildView(R.id.selected_num) as TextView).visibility == View.VISIBLE) {
                (getChildView(R.id.selected_num) as TextView).visibility = View.GONE
            } else if (value > 0 && (getChildView(R.id.selected_num) as TextView).visibility != View.VISIBLE) {
                (getChildView(R.id.selected_num) as TextView).visibility = View.VISIBLE
            }
        }

    /**
     * Maps a view id to the view found for it. A null result is stored too, but it is searched for
     * again on the next lookup, because only non-null entries are reused.
     */
    private var viewCache: HashMap<Int, View?>? = null


    private var animatorSet: AnimatorSet? = null

    /**
     * Set to true by showAdjust and to false by showSelect, so it tells callers which title is
     * currently shown.
     */
    var inShowAdjust = false


    fun showTips(canShow: Boolean) {
        if (PatchProxy.proxy(arrayOf(canShow), this, changeQuickRedirect, false, 73254).isSupported) {
            return
        }
        // The tip shows only when the caller allows it and no songs are ordered. For example,
        // showTips(true) with selectedSongsNum 3 hides it.
        if (canShow && selectedSongsNum <= 0) {
            findViewById<View>(R.id.tt_tips).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tt_tips).visibility = View.GONE
        }
    }

    fun showAdjust() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73258).isSupported) {
            return
        }
        inShowAdjust = true
        findViewById<TextView>(R.id.selected_title).setText(R.string.garvinia_ktv_sing_adjust_song)
    }

    fun showSelect() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73259).isSupported) {
            return
        }
        inShowAdjust = false
        findViewById<TextView>(R.id.selected_title).setText(R.string.garvinia_ktv_tab_select)
    }

    /**
     * The layout is inflated into this view first, because every id lookup depends on it. The
     * badge starts hidden to match the initial count of 0. Clipping is turned off so children can
     * draw outside the bounds.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_order_music_button, this)
        orientation = VERTICAL
        (getChildView(R.id.selected_num) as TextView).visibility = GONE
        clipChildren = false
        clipToPadding = false
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73261).isSupported) {
            return
        }
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * Listeners are removed before cancel so that no cancel or end callbacks fire. The reference
     * is then dropped.
     */
    private fun cancelAnimator() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73257).isSupported) {
            return
        }
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    /**
     * Returns the cached view for the id, or searches the hierarchy once and stores the result.
     */
    fun getChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 73256)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView: View? = viewCache!![id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache!![id] = cacheView
        }
        return cacheView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
