/*
 * Adapter for a list of duration strings shown as selectable rows. One position is marked selected
 * and drawn in opaque white, the others in translucent white. Each holder's text reports taps to
 * the OnItemClickListener passed in, and callers then move the highlight through
 * setSelectedPosition, which redraws every row. Creating a holder also logs and reports the case
 * where the item view already has a parent.
 */
package app.ktv.challenge

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder

class KtvChallengeTimeAdapter(val onItemTouchListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected, since no bound position equals it.
     */
    var selectedPosition = -1

    /**
     * Null is treated as empty: the count is 0 and binding is skipped. Assigning it does not
     * notify the adapter by itself.
     */
    var items: List<String>? = null


    override fun getItemCount(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78135)
        // Returns the patch result when a patch supports the call; otherwise the size of items, or
        // 0 when items is null.
        return if (patch.isSupported) (patch.result as Int) else items?.size ?: 0
    }

    fun setSelectedPosition(integer: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 78137).isSupported) {
            return
        }

        // Null keeps the previous selection but still refreshes every row.
        if (integer != null) {
            selectedPosition = integer
        }
        // A full refresh is needed so the previously selected row is rebound and loses its
        // highlight.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf(holder, i), this, changeQuickRedirect, false, 78134).isSupported) {
            return
        }

        // Returns without binding when items is null.
        val duration = items?.get(i) ?: return
        (holder as PlayTimeViewHolder).bind(duration, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // This shared hook is checked before the adapter's own proxy, so a patch on it can supply
        // the holder and skip both the class patch and the parent check below.
        val hookPatch = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookPatch.isSupported) {
            return hookPatch.result as RecyclerView.ViewHolder
        }

        val patch = PatchProxy.proxy(arrayOf<Any>(viewGroup, i), this, changeQuickRedirect, false, 78136)
        val holder: RecyclerView.ViewHolder
        if (patch.isSupported) {
            holder = patch.result as PlayTimeViewHolder
        } else {
            // Inflating with attachToRoot false gives the view the parent's layout params without
            // adding it, because RecyclerView attaches holders itself.
            val playTimeHolder = PlayTimeViewHolder(this,
                    LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.garvinia_item_ktv_challenge_play_time_item, viewGroup, false))
            // The listener sits on the duration text, not the whole item view, so only taps on the
            // text report a position.
            playTimeHolder.durationText.setOnClickListener(ItemClickListener(this, playTimeHolder))
            holder = playTimeHolder
        }

        // Reports holders whose item view is already attached to a parent
        try {
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(viewGroup.javaClass.name).append(" viewType ").append(i).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Any exception during the check is printed and swallowed, so the holder is still
            // returned.
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Keeps the adapter so bind can read selectedPosition each time a row is drawn.
     */
    class PlayTimeViewHolder(private val adapter: KtvChallengeTimeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        var durationText: TextView = itemView.findViewById(R.id.tv_duration_item)

        fun bind(duration: String, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(duration, position), this, changeQuickRedirect, false, 78132).isSupported) {
                return
            }

            durationText.text = duration
            // A row counts as selected only when its bound position equals the adapter's
            // selectedPosition.
            durationText.isSelected = adapter.selectedPosition == position

            if (durationText.isSelected) {
                // Both colors are white: alpha 255 for the selected row and 153, about 60 percent,
                // for the rest.
                durationText.setTextColor(Color.argb(255, 255, 255, 255))
            } else {
                durationText.setTextColor(Color.argb(153, 255, 255, 255))
            }
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Implemented by the list owner; position is the holder's layout position at click time.
     */
    interface OnItemClickListener {
        fun onItemClick(item: View, position: Int)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
