/*
 * Row holder for a quality item. highlight marks the row as selected by showing its dot and
 * coloring its text with a fixed highlight color.
 */
package app.live.interaction

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.ttlive_item_switch_video_quality_new.view.*

class QualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // The reverse, hiding the dot and setting white text, is done in QualityListAdapter's bind,
    // not here.
    fun highlight() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42399).isSupported) return
        itemView.dot_selected.visibility = View.VISIBLE
        itemView.tv_video_quality.setTextColor(Color.parseColor("#F04142"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
