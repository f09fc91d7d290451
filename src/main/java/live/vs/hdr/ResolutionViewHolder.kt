/*
 * View holder for HDR resolution rows that marks the selected item with a highlight background and
 * a selected-style hint colour and drawables.
 */
package live.vs.hdr

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.common.util.ScreenUtils2
import app.live.actionsheet.ActionSheet
import com.bytedance.android.livesdk.chatroom.vs.R

class ResolutionViewHolder(view: View) : ActionSheet.ViewHolder(view) {
    /**
     * Each hint view is nullable and updated through ?. calls, so a layout lacking one of these
     * ids is skipped rather than failing.
     */
    var primaryHint: View? = view.findViewById(R.id.primary_hint)
    var limitedTimeIcon: View? = view.findViewById(R.id.limited_time_icon)
    var secondaryHint: TextView? = view.findViewById(R.id.secondary_hint)

    fun bindTo(item: ActionSheet.Item) {
        if (item.selected) {
            view.setBackgroundDrawable(
                AppCompatResources.getDrawable(view.context, R.drawable.garvinia_bg_vs_resolution_action_sheet_item)
            )
        } else {
            view.setBackgroundDrawable(null)
        }
        updateSelectedState(item.selected)
    }

    /**
     * Both branches set all three hint views, so rebinding a recycled holder replaces the previous
     * row's look.
     */
    private fun updateSelectedState(selected: Boolean) {
        if (selected) {
            secondaryHint?.setTextColor(Color.parseColor("#80FFD49E"))
            limitedTimeIcon?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_vs_hdr_limited_time_tip_select)
            primaryHint?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_vs_hdr_resolution_select)
        } else {
            secondaryHint?.setTextColor(Color.parseColor("#80FFFFFF"))
            limitedTimeIcon?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_vs_hdr_limited_time_tip)
            primaryHint?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_vs_hdr_resolution)
        }
    }
}
