package com.bytedance.android.live.renberex.multianchor.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.sytato.model.SytatoMember
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * PK switch to multiple PK selection container view
 * */
class PkSwitchMultiSelectPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val subViews = mutableListOf<MultiAnchorLinkInfoTopSelectSubView>()
    /**
     * Maps each sub view to its anchor id.
     */
    val viewAnchorIds = mutableMapOf<View, Long>()
    var onSelectedAnchorChangedListener: OnSelectedAnchorChangedListener? = null
    // 主播已选择的ids
    val selectedAnchorIds = HashSet<Long>()
    // 主播已被禁用的ids
    val disabledAnchorIds = HashSet<Long>()
    var dataCenter: DataCenter? = null

    init {
        // Sub views are laid out side by side in one row.
        orientation = HORIZONTAL
    }

    /**
     * Counts only sub views whose visibility is VISIBLE, so hidden or gone entries in subViews are
     * excluded; returns 0 when the list is empty.
     */
    fun getShowingCount(): Int {
        return subViews
            .filter { it.visibility == View.VISIBLE }.size
    }

    /**
     * Shows one select sub view per anchor (the list puts the current anchor first). A sub view
     * starts selected; invited anchors stay as they are. Each change of selection is reported with
     * all selected anchor ids.
     */
    fun setAnchors(anchors: List<SytatoMember>, dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
        removeAllViews()
        subViews.clear()
        viewAnchorIds.clear()
        selectedAnchorIds.clear()
        for (anchor in anchors) {
            val anchorId = anchor.user?.id ?: continue
            val subView = MultiAnchorLinkInfoTopSelectSubView(context)
            subView.bind(anchor, dataCenter, false)
            subViews.add(subView)
            viewAnchorIds[subView] = anchorId
            if (disabledAnchorIds.contains(anchorId)) {
                subView.isEnabled = false
            }
            if (subView.isSelected && !subView.invited) {
                selectedAnchorIds.add(anchorId)
            }
            subView.setOnSelectedListener { view, selected ->
                val id = viewAnchorIds[view] ?: return@setOnSelectedListener
                if (selected) selectedAnchorIds.add(id) else selectedAnchorIds.remove(id)
                onSelectedAnchorChangedListener?.onAnchorsSelected(selectedAnchorIds.toList())
            }
            addView(subView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    interface OnSelectedAnchorChangedListener {
        fun onAnchorsSelected(anchorIds: List<Long>)
    }
}
