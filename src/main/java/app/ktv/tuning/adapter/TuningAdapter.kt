/*
 * RecyclerView adapter listing tuning effects: each row shows a title, an icon or a placeholder
 * for the "none" item, and a selection mark with a dimmed cover when the item is not enabled.
 * Tapping a cover reports a click event and applies that effect through the view model. updateList
 * swaps the whole list and redraws every row, and indexOfItem finds a row by name. Each holder
 * keeps the item it last bound, which is what its click listener acts on.
 */
package app.ktv.tuning.adapter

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
import app.flow.transition.EchoViewModel
import app.ktv.music.stats.KtvReporter
import app.ktv.tuning.model.TuningEffectItem

/**
 * KTV 调音适配器
 *
 */
class TuningAdapter(val viewModel: EchoViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until updateList is called, during which the adapter reports zero rows.
     */
    var mData: List<TuningEffectItem>? = null

    inner class TuningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selected: View = itemView.findViewById(R.id.tuning_selected)
        val cover: HSImageView = itemView.findViewById(R.id.tuning_cover)
        val title: TextView = itemView.findViewById(R.id.tuning_title)
        /**
         * Set on every bind; a tap before the first bind does nothing.
         */
        var currentItem: TuningEffectItem? = null

        /** Shows the row as selected or not, as onBindViewHolder does from the item's enabled flag. */
        fun updateSelection(isSelected: Boolean) {
            if (isSelected) {
                selected.visibility = View.VISIBLE
                cover.setAlpha(1f)
            } else {
                selected.visibility = View.GONE
                // The "none" item keeps full opacity even when not selected, so only the mark is
                // hidden.
                cover.setAlpha(if (currentItem?.isNone() == true) 1f else 0.5f)
            }
        }

        init {
            // Registered once per holder, the listener reads currentItem at tap time, so a
            // recycled holder applies the item it shows now.
            cover.setOnClickListener {
                // 选中
                currentItem?.let {
                    KtvReporter.sendEvent(
                        "livesdk_anchor_privinix_audio_effect_click",
                        linkedMapOf(
                            "live_type" to viewModel.getUserId(),
                            "room_type" to viewModel.getEffectId(),
                            "effect_type" to it.name
                        )
                    )
                    viewModel.applyEffect(it, true)
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    fun updateList(list: List<TuningEffectItem>) {
        mData = list
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun indexOfItem(tuningEffectItem: TuningEffectItem): Int {
        // Items match by name only: with duplicate names the first index wins, and an absent name
        // or no data gives -1.
        return mData?.indexOfFirst {
            it.name == tuningEffectItem.name
        } ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TuningViewHolder.
        val h = holder as TuningViewHolder
        val list = mData ?: return
        val item = list[position] ?: return
        h.currentItem = item

        h.title.text = item.title
        if (item.isNone()) {
            ImageLoader.showResourceHS(h.cover, R.drawable.garvinia_ic_ktv_tuning_dummy)
        } else {
            ImageLoader.showModelHS(h.cover, item.icon)
        }
        // Same rule as updateSelection: enabled rows show the mark at full opacity, others hide it
        // and dim all but the "none" item to 0.5.
        if (item.enabled) {
            h.selected.visibility = View.VISIBLE
            h.cover.setAlpha(1f)
        } else {
            h.selected.visibility = View.GONE
            h.cover.setAlpha(
                if (item.isNone()) {
                    1f
                } else {
                    0.5f
                }
            );
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_ktv_adjust_tuning, parent, false)
        val viewHolder = TuningViewHolder(itemView)
        // Inflating with attachToRoot false should leave itemView without a parent; when it has
        // one, the case is logged and reported, and the holder is returned either way, with any
        // exception from the check only printed.
        try {
            if (viewHolder.itemView.parent != null) {
                val message = "onCreateViewHolder getParent() != null crash hook," +
                        " holder ${viewHolder.javaClass.name}" +
                        " parent ${parent.javaClass.name}" +
                        " viewType $viewType"
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewHolder;
    }
}
