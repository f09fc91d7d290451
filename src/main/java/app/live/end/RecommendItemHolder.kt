package app.live.end

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * The item view is an EndLiveItemView of the given height.
 */
class RecommendItemHolder(context: Context, itemHeight: Int) :
    RecyclerView.ViewHolder(EndLiveItemView(context, itemHeight)) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
