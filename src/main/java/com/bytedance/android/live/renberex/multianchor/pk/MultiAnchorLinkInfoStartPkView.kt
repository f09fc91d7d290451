package com.bytedance.android.live.renberex.multianchor.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.sytato.model.SytatoMember
import com.bytedance.android.live.renberex.multianchor.ui.MultiAnchorLinkInfoTopSubView
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The row of a multi-anchor link's slots before a PK starts (MultiAnchorPkStartDialog): one top
 * sub view per linked anchor, and the free slots (a multi-anchor PK takes at most four anchors) as
 * empty "invite" slots. A tap on any slot goes to the click listener, which opens the invite flow
 * for an empty slot.
 */
class MultiAnchorLinkInfoStartPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val subViews = mutableListOf<MultiAnchorLinkInfoTopSubView>()
    private var topSubViewClickListener: OnTopSubViewClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    /** The number of anchors shown (slots bound to an anchor). */
    val showingCount: Int
        get() = subViews.count { it.visibility == View.VISIBLE && !it.emptySlot }

    fun setTopSubViewClickListener(listener: OnTopSubViewClickListener?) {
        topSubViewClickListener = listener
    }

    fun bindAnchors(anchors: List<SytatoMember>, dataCenter: DataCenter?) {
        removeAllViews()
        subViews.clear()
        for (index in 0 until MAX_ANCHORS) {
            val subView = MultiAnchorLinkInfoTopSubView(context)
            subView.setStartPk(true)
            if (index < anchors.size) {
                subView.bind(anchors[index], false, dataCenter)
            } else {
                subView.showEmpty()
            }
            subView.setOnClickListener { topSubViewClickListener?.onTopSubViewClick(subView) }
            subViews.add(subView)
            addView(subView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    interface OnTopSubViewClickListener {
        fun onTopSubViewClick(view: MultiAnchorLinkInfoTopSubView)
    }

    companion object {
        /** A multi-anchor PK takes at most four anchors. */
        const val MAX_ANCHORS = 4
    }
}
