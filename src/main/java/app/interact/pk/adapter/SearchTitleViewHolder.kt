/*
 * Row holder that keeps the AcceptCallback given by SearchTitleAdapter, so the click listeners
 * created at bind time can reach it through holder.listener.
 */
package app.interact.pk.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class SearchTitleViewHolder : RecyclerView.ViewHolder {
    constructor(itemView: View,listener: AcceptCallback) : super(itemView){
        this.listener = listener
    }

    val listener: AcceptCallback

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
