/*
 * RecyclerView holder whose item view is always a new RecommendTitleView. bind replaces the
 * default label with the item's title.
 */
package app.live.end

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class RecommendViewHolder(context: Context) : RecyclerView.ViewHolder(RecommendTitleView(context)) {
    fun bind(item: EndRecommendTitle) {
        (itemView as RecommendTitleView).titleText.text = item.title
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
