/*
 * Lists selectable durations between a top spacer and a bottom spacer, and highlights the first
 * bound duration equal to a configured default. getItemViewType maps positions to three view
 * types, and onCreateViewHolder builds a blank holder or a TimeViewHolder for each.
 * onBindViewHolder shifts the position by one to index durations. The highlight state lives in
 * shouldSelectDefault, which only moves from true to false.
 */
package app.live.battle.duration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import app.common.util.ScreenUtils2
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.error.ErrorReporter

class DurationAdapter(
    private val durations: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_TOP_BLANK = 0
        private const val VIEW_TYPE_TIME = 1
        private const val VIEW_TYPE_BOTTOM_BLANK = 2
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * This flag is cleared after the first highlight and never set back. Later binds, including
     * rebinding a recycled row to the default duration, leave the text in its unselected color,
     * because TimeViewHolder.bind resets it.
     */
    private var shouldSelectDefault = true
    /**
     * The default is read once when the adapter is created; null turns the highlight off.
     */
    private val defaultDuration: Int? = LiveSettingKeys2.GUEST_BATTLE_SELECT_DURATION.value
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21741)
        if (result.isSupported) {
            return result.result as Int
        }
        // Two extra rows are added for the spacers, so three durations give five items.
        return durations.size + 2
    }
    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 21739)
        if (result.isSupported) {
            return result.result as Int
        }
        return when {
            position == 0 -> VIEW_TYPE_TOP_BLANK
            // With three durations, position 0 is the top blank, positions 1 to 3 are times, and
            // position 4 is the bottom blank.
            position in 1..durations.size -> VIEW_TYPE_TIME
            else -> VIEW_TYPE_BOTTOM_BLANK
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 21738).isSupported) {
            return
        }
        if (holder is TimeViewHolder) {
            // Only time rows reach this point, so position lies between 1 and durations.size, and
            // position - 1 is a valid index.
            val duration = durations[position - 1]
            holder.bind(duration)
            if (shouldSelectDefault) {
                val dur = durations[position - 1]
                // If the default appears twice, only the one that binds first is highlighted.
                if (defaultDuration != null && dur == defaultDuration) {
                    holder.setHighlighted(true)
                    shouldSelectDefault = false
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val oldRobust = AdapterPatchHolder.changeQuickRedirect
        // A second redirect, held by AdapterPatchHolder, is checked first. When it is supported,
        // its holder is returned without the attached-parent check below.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, oldRobust, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 21740)
        val viewHolder: RecyclerView.ViewHolder = if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else when (viewType) {
            VIEW_TYPE_TOP_BLANK -> {
                val view = View(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils2.dpToPxInt(48f)
                )
                BlankViewHolder(view)
            }
            VIEW_TYPE_TIME -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_guest_battle_time, parent, false)
                TimeViewHolder(view)
            }
            else -> {
                val view = View(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils2.dpToPxInt(81f)
                )
                BlankViewHolder(view)
            }
        }
        // Reports holders whose item view is already attached to a parent
        try {
            if (viewHolder.itemView.parent != null) {
                val msg = StringBuffer()
                msg.append("onCreateViewHolder getParent() != null crash hook,")
                msg.append(" holder ").append(viewHolder.javaClass.name).append(" parent ")
                msg.append(parent.javaClass.name).append(" viewType ").append(viewType)
                val errorMsg = msg.toString()
                Logger.w("findViewHolderCrash", errorMsg)
                ErrorReporter.report(errorMsg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewHolder
    }
}
