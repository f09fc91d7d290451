/*
 * Inflates a fixed layout into this ConstraintLayout at construction and offers an id-to-view
 * cache, built on first use, so repeated lookups of the same child skip findViewById. Both steps
 * are skipped when PatchProxy reports the call as supported.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * PK开启时连胜信息布局
 */
class PkStartConsecutiveVictoryInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Created on the first getCachedView call.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        // Attached to this view, so the inflated children are found by findViewById below.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27164).isSupported) {
            LayoutInflater.from(context)
                .inflate(R.layout.garvinia_view_pk_start_consecutive_victory_info, this, true)
        }
    }

    fun getCachedView(id: Int): View? {
        val result =
            PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(id)), this, changeQuickRedirect, false, 27165)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val identifier = viewCache!!
        var view = identifier[id]
        // A missing id is stored as null, so every later call for it repeats findViewById.
        if (view == null) {
            view = findViewById<View>(id)
            identifier[id] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
