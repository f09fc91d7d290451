/*
 * Shows a mixed list of end-of-live items in a RecyclerView, choosing a holder type from each
 * item's class. getItemViewType maps an item to a code from 1 to 3, or -1. onCreateViewHolder
 * builds the holder for that code, and onBindViewHolder casts the item to match the holder's type,
 * so the three methods must stay in step. While creating a holder, the adapter also logs and
 * reports any itemView that already has a parent.
 */
package app.live.end

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.common.utility.Logger

class LiveEndAdapter(val context: Context, val datas: List<Any>, val cardType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The codes 1, 2 and 3 must match the branches in onCreateViewHolder. For example, an
     * Appointment yields 3, which creates an AppointmentItemHolder.
     */
    override fun getItemViewType(position: Int): Int {
        //返回item view的类型，可以获取item的数据
        val item = datas[position]
        if (item is EndRecommendTitle) {
            return 1
        } else if (item is RoomEndArgs) {
            return 2
        } else if (item is Appointment) {
            return 3
        }
        // 其他类型返回-1
        return -1
    }

    /**
     * Each cast holds only because the holder was created from getItemViewType for the same item.
     * A PlaceholderHolder matches no branch and stays unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]

        // 设置ViewHolder数据
        if (holder is RecommendViewHolder) {
            holder.bind(item as EndRecommendTitle)
        } else if (holder is RecommendItemHolder) {
            holder.bind(item as RoomEndArgs, position)
        } else if (holder is AppointmentItemHolder) {
            holder.bind(item as Appointment, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any other code, including -1 for an unrecognized item, falls back to PlaceholderHolder.
        val holder = if (viewType == 1) {
            RecommendViewHolder(context)
        } else if (viewType == 2) {
            RecommendItemHolder(context, cardType)
        } else if(viewType == 3){
            AppointmentItemHolder(context, cardType)
        } else {
            PlaceholderHolder(context)
        }
        // The diagnostics are wrapped so that an exception is only printed and the holder is still
        // returned.
        try {
            // A new itemView should have no parent. If it has one, the holder class, parent class
            // and view type are logged and reported.
            if (holder.itemView.parent != null) {
                val msg = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.getName())
                    .append(" parent ").append(parent.javaClass.getName())
                    .append(" viewType ").append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }
}
