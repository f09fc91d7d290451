/*
 * Shows a list of EpisodeOnlyTaSegments as rows with an avatar and a name, and highlights the row
 * whose taId matches the segment held in the progress context's selectedOnlyTaSegment. The adapter
 * keeps no selection of its own: each bind reads it again from the context. A tap passes the row's
 * segment to listener and then rebinds every row, so a change the listener makes to the context
 * shows up on that rebind.
 */
package g.a.a.a.vsonlyta

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.CoroutineUtils
import app.monitor.ErrorReporter
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.common.utility.Logger

class OnlyTaSegmentsAdapter (
    enevt: Boolean,
    dataList: List<EpisodeOnlyTaSegments>,
    private val mProgressContext: ProgressServiceContext): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The item count and positions are read from this list.
     */
    val segments: List<EpisodeOnlyTaSegments> = dataList

    class SegmentViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up on first access and then reused by this holder.
         */
        private val avatarView by CoroutineUtils.createLazy {
            view.findViewById<VHeadView>(R.id.only_ta_header_image)
        }
        private val nameViewLazy by CoroutineUtils.createLazy {
            view.findViewById<TextView>(R.id.only_ta_name)
        }
        private val selectViewLazy by CoroutineUtils.createLazy {
            view.findViewById<View>(R.id.only_ta_select)
        }

        val nameView
            get() = nameViewLazy

        val selectView
            get() = selectViewLazy

        fun bind(model: EpisodeOnlyTaSegments) {
            ImageLoader.showModel(avatarView, model.avatar)
            nameView.text = model.taNickname
        }

        /**
         * Setting true shows the check view and uses the highlight color for the name; false hides
         * the check view and uses the standard white text color.
         */
        var selected = false
            set(value) {
                field = value
                if (value) {
                    selectView.setVisibilityVisible()
                    nameView.setTextColor(ResUtil.getColor(R.color.garvinia_vs_only_ta_item_selected_color))
                } else {
                    selectView.setVisibilityGone()
                    nameView.setTextColor(ResUtil.getColor(R.color.garvinia_std_text_white_2))
                }
            }
    }

    /**
     * Starts as a no-op, so taps only trigger the rebind until a caller sets it.
     */
    var listener: (segment: EpisodeOnlyTaSegments) -> Unit = { }
    override fun getItemCount(): Int {
        return segments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = SegmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_dialog_vs_onlyta_segements_item, parent, false))
        // Reports a freshly created item view that is already attached to a parent
        try {
            // With attachToRoot false the inflated view is expected to have no parent; a parent
            // here is logged and reported, and the holder is still returned.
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = segments.get(position)
        val viewHolder = holder as SegmentViewHolder
        viewHolder.bind(item)
        // Each bind replaces the click handler, so it always sends the segment this holder
        // currently shows.
        viewHolder.view.setOnClickListener {
            listener.invoke(item)
            notifyDataSetChanged()
        }

        // With no selected segment the right side is null, so a row counts as selected only when
        // its own taId is also null.
        val selectedSegment = mProgressContext.selectedOnlyTaSegment.value as EpisodeOnlyTaSegments?
        viewHolder.selected = item.taId == selectedSegment?.taId
    }
}
