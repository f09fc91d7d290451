/*
 * Holds a row whose bind shows the item text in the selected or common colour and copies selected
 * onto the view's selected state. It shows the limited-time icon only when isLimitedTime was true
 * at construction.
 */
package app.cast.screen.actionsheet

import android.view.View
import android.widget.TextView
import app.common.util.ResUtil
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect

class HintViewHolder(view: View, val isLimitedTime: Boolean) : CastScreenActionSheet.ActionViewHolder(view) {
    /**
     * Each view is looked up once, at construction. If the layout lacks an id, that field stays
     * null and bind skips it.
     */
    var primaryHint: View? = view.findViewById(R.id.primary_hint)
    var limitedTimeIcon: View? = view.findViewById(R.id.limited_time_icon)
    var secondaryHint: TextView? = view.findViewById(R.id.secondary_hint)

    fun bind(item: CastScreenActionSheet.ActionItem) {
        secondaryHint?.text = item.text
        // Uses the fixed selected and common colour resources, not the sheet's textColorSelected
        // or textColorNormal.
        secondaryHint?.setTextColor(ResUtil.getColor(if (item.selected) R.color.garvinia_cast_screen_action_sheet_item_selected else R.color.garvinia_cast_screen_action_sheet_item_common))
        itemView.isSelected = item.selected
        limitedTimeIcon?.visibility = if (isLimitedTime) View.VISIBLE else View.GONE
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
