/*
 * Shows a list of tuning effects, each row with a title, a cover image and a selection marker.
 * Tapping a cover logs the click with the room and user ids from the presenter, then asks the
 * presenter to apply that effect. setItems replaces the whole list and redraws every row, and
 * indexOfItem finds a row's position by effect name. Until setItems is called, the list is null
 * and no rows are shown.
 */
package app.ktv.musicpanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import app.common.image.ImageLoader
import app.error.ErrorReporter
import app.ktv.music.stats.KtvLogger
import app.ktv.tuning.model.TuningEffectItem
import app.ui.util.debounceClick

class TuningAdapter(val viewModel: KtvEchoPresenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TuningViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val selectedView: View = itemView.findViewById(R.id.tuning_selected)
        val coverView: HSImageView = itemView.findViewById(R.id.tuning_cover)
        val titleView: TextView = itemView.findViewById(R.id.tuning_title)
        /**
         * Set by bind and read by the click listener and updateSelection; while it is still null,
         * a tap does nothing.
         */
        var item: TuningEffectItem? = null

        init {
            // Installed once per holder, but it reads item at tap time, so it follows whichever
            // effect the holder was last bound to.
            coverView.setOnClickListener(debounceClick { _: View ->
                // 点击埋点
                item?.let {
                    KtvLogger.effectClick(
                        viewModel.roomOwnerId,
                        viewModel.hostUserId,
                        it.name,
                        viewModel.roomId
                    )
                }
                // 应用效果
                item?.let { viewModel.applyEffect(it, true) }
            })
        }

        fun bind(item: TuningEffectItem) {
            this.item = item
            titleView.text = item.title
            // The "none" entry shows a bundled placeholder instead of loading an icon.
            if (item.isNone()) {
                ImageLoader.showResourceHS(coverView, R.drawable.garvinia_ic_ktv_tuning_dummy)
            } else {
                ImageLoader.showModelHS(coverView, item.icon)
            }
            updateSelection(item.enabled)
        }

        fun updateSelection(selected: Boolean) {
            if (selected) {
                selectedView.visibility = View.VISIBLE
                coverView.alpha = 1f
            } else {
                selectedView.visibility = View.GONE
                // Unselected rows are dimmed, for example enabled false on a normal effect gives
                // 0.5, but the "none" entry stays at full opacity.
                coverView.alpha = if (item?.isNone() == true) 1f else 0.5f
            }
        }

    }

    var items: List<TuningEffectItem>? = null
        private set

    /**
     * Stores the given list as is and redraws every row, with no per-item diff.
     */
    fun setItems(newList: List<TuningEffectItem>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Matches by name, so the first entry with an equal name wins; returns -1 when there is no
     * match or no list.
     */
    fun indexOfItem(item: TuningEffectItem): Int {
        items?.let { itemsList ->
            for (i in itemsList.indices) {
                if (itemsList[i].name == item.name) {
                    return i
                }
            }
            return -1
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_ktv_adjust_tuning, parent, false)
        val holder: RecyclerView.ViewHolder = TuningViewHolder(itemView)
        // 新建的 itemView 已有父布局时记录并上报
        try {
            // The view was inflated with attachToRoot false, so a parent here is unexpected and
            // gets logged and reported.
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
            // Failures while logging are swallowed so the holder is still returned.
            e.printStackTrace()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder ignores viewType and always builds a
        // TuningViewHolder.
        val viewHolder: TuningViewHolder = holder as TuningViewHolder
        items?.get(position)?.let { item ->
            viewHolder.bind(item)
        }
    }
}
