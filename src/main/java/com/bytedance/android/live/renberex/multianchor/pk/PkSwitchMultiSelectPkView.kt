/*
 * Horizontal container holding selection subviews, a view-to-anchor-id map, selected and disabled
 * id sets, and an optional selection-change listener.
 */
package com.bytedance.android.live.renberex.multianchor.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * PK switch to multiple PK selection container view
 * */
class PkSwitchMultiSelectPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val subViews = mutableListOf<MultiAnchorLinkInfoTopSelectSubView>()
    /**
     * Keyed by view instance, so each view maps to at most one anchor id.
     */
    val viewAnchorIds = mutableMapOf<View, Long>()
    var onSelectedAnchorChangedListener: OnSelectedAnchorChangedListener? = null
    // 主播已选择的ids
    val selectedAnchorIds = HashSet<Long>()
    // 主播已被禁用的ids
    val disabledAnchorIds = HashSet<Long>()
    var dataCenter: DataCenter? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Counts only VISIBLE subviews; INVISIBLE or GONE ones are skipped, so three subviews with one
     * GONE give 2.
     */
    fun getShowingCount(): Int {
        return subViews
            .filter { it.visibility == View.VISIBLE }.size
    }

    interface OnSelectedAnchorChangedListener {
        fun onAnchorsSelected(anchorIds: List<Long>)
    }
}
