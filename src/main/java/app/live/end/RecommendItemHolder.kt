package app.live.end

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * The item view is an EndLiveItemView of the given height.
 */
class RecommendItemHolder(context: Context, itemHeight: Int) :
    RecyclerView.ViewHolder(EndLiveItemView(context, itemHeight)) {

    /** Hands the card its room and opens that room on a click; position is the list index. */
    fun bind(item: RoomEndArgs, position: Int) {
        val view = itemView as EndLiveItemView
        view.item = item
        view.bindRoom(item.room)
        view.setOnClickListener(EndLiveItemClickListener(view, item, position))
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
