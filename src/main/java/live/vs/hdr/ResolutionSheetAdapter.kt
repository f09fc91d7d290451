/*
 * Shows HDR resolution items with their own layout and ResolutionViewHolder, and all other items
 * through the base adapter in bold. getItemViewType tags each row, createItemView inflates a view
 * for that tag, and onBindViewHolder branches on the holder's class. The tag and the holder type
 * must therefore stay paired.
 */
package live.vs.hdr

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.error.ErrorReporter
import app.live.actionsheet.ActionSheet
import app.live.resolution.AudienceResolution
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.Logger

class ResolutionSheetAdapter(actionSheet: ResolutionActionSheet) : ActionSheet.Adapter(actionSheet) {

    /**
     * Type 1 is decided from the item's text alone; every other item gets type 0.
     */
    override fun getItemViewType(position: Int): Int = if (AudienceResolution.isHdrResolution(actionSheet.items[position].text)) 1 else 0

    /**
     * Full-width rows are fixed at 60dp; other rows use the base height.
     */
    override fun getItemHeight(fullWidth: Boolean): Int = if (fullWidth) {
        ScreenUtils2.dpToPx(60f).toInt()
    } else {
        super.getItemHeight(false)
    }

    override fun getItemBackground(): Int = R.drawable.garvinia_bg_vs_resolution_action_sheet_item

    override fun onBindViewHolder(holder: ActionSheet.ViewHolder, position: Int) {
        if (holder is ResolutionViewHolder) {
            val item = actionSheet.items[position]
            // A tap first reports the item, then closes the sheet's dialog.
            holder.view.setOnClickListener {
                actionSheet.itemClickListener?.onItemClick(item)
                actionSheet.dialog!!.dismiss()
            }
            holder.bindTo(item)
        } else {
            super.onBindViewHolder(holder, position)
            (holder.view as? TextView)?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): ActionSheet.ViewHolder {
        return if (viewType == 1) ResolutionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_vs_hdr_resolution, parent, false))
        else super.createItemView(parent, viewType)
    }

    // Reports item views that already have a parent when they are created.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionSheet.ViewHolder {
        val holder = createItemView(parent, viewType)
        try {
            // A view inflated with attachToRoot false normally has no parent. If it has one, a
            // message naming the holder class, the parent class and the viewType is logged and
            // reported, and the holder is still returned.
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name).append(" parent ")
                    .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }
}
