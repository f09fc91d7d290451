/*
 * Supplies a list row that only inflates the bottom fill layout. The `a` override is empty, so
 * nothing is bound and each row shows that layout unchanged.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R

/**
 *
 * 底部空白填充项
 */
internal class BottomFillDelegate : u.a.a.c<Any, BottomFillDelegate.BottomFillViewHolder>() {

    override fun a(holder: BottomFillViewHolder, item: Any) {
    }

    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BottomFillViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the view itself. The holder
        // gets the inflated item view, not the parent.
        return BottomFillViewHolder(
            inflater.inflate(
                R.layout.garvinia_ktv_room_selected_bottom_fill_item,
                parent,
                false
            )
        )
    }

    /**
     *
     * 底部空白填充项
     */
    inner class BottomFillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     *
     * 底部空白填充项标识
     */
    class BottomFillMarker()
}
