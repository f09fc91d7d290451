package com.bytedance.android.live.renberex.multianchor.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.sytato.model.SytatoMember
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The linked anchors of a multi-anchor link, one select sub view each, from which the anchor picks
 * the ones to start a PK with (MultiAnchorPkDialog). The dialog binds the
 * members, selects them all, reads the selected anchor ids and the number of anchors shown, and is
 * told of every change of the selection.
 */
class MultiAnchorLinkInfoSelectPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val subViews = mutableListOf<MultiAnchorLinkInfoTopSelectSubView>()
    private val viewAnchorIds = mutableMapOf<View, Long>()
    private var onSelectedAnchorChangedListener: OnSelectedAnchorChangedListener? = null

    /** The ids of the selected anchors, in the order of the list. */
    val selectedAnchorsId: MutableList<Long> = ArrayList()

    init {
        orientation = HORIZONTAL
    }

    /** The number of anchors shown (sub views that are visible). */
    val showingCount: Int
        get() = subViews.count { it.visibility == View.VISIBLE }

    fun setOnSelectedAnchorChangedListener(listener: OnSelectedAnchorChangedListener?) {
        onSelectedAnchorChangedListener = listener
    }

    /**
     * Shows one select sub view per member; the selection of anchors still in the list is kept.
     */
    fun bindAnchors(anchors: List<SytatoMember>, dataCenter: DataCenter?) {
        val kept = HashSet(selectedAnchorsId)
        removeAllViews()
        subViews.clear()
        viewAnchorIds.clear()
        selectedAnchorsId.clear()
        for (anchor in anchors) {
            val anchorId = anchor.user?.id ?: continue
            val subView = MultiAnchorLinkInfoTopSelectSubView(context)
            subView.bind(anchor, dataCenter, false)
            subView.isSelected = kept.contains(anchorId)
            if (subView.isSelected && !subView.invited) {
                selectedAnchorsId.add(anchorId)
            }
            subView.setOnSelectedListener { view, selected ->
                val id = viewAnchorIds[view] ?: return@setOnSelectedListener
                selectedAnchorsId.remove(id)
                if (selected) {
                    selectedAnchorsId.add(id)
                }
                onSelectedAnchorChangedListener?.onSelectedAnchorsChanged(ArrayList(selectedAnchorsId))
            }
            subViews.add(subView)
            viewAnchorIds[subView] = anchorId
            addView(subView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Selects every anchor shown (invited ones cannot change); each change is reported. */
    fun selectAll() {
        for (subView in subViews) {
            subView.isSelected = true
        }
    }

    interface OnSelectedAnchorChangedListener {
        fun onSelectedAnchorsChanged(anchorsId: MutableList<Long>?)
    }
}
