/*
 * Adapter for a horizontal row of PanelItems. getItemViewType reads each item's viewType, and
 * onCreateViewHolder maps type 1 to ModeViewHolder and every other type to ActionViewHolder.
 * onBindViewHolder binds the item and then sets edge margins for its position. When the row would
 * be wider than the screen, each action cell gets a fixed width at creation. Any creation where
 * the itemView already has a parent is logged and reported.
 */
package app.interact.panel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.hook.ViewHolderCrashHook
import app.monitor.ErrorReporter
import com.bytedance.android.live.liveinteract.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * items is the caller's own list object; replaceItems mutates it in place, so the caller sees the
 * change.
 */
class ItemListener(val items: MutableList<PanelItem>) : RecyclerView.Adapter<PanelItemViewHolder>() {

    /**
     * This converts 10dp to pixels once. The value is the outer margin and also feeds the width
     * and overflow math.
     */
    val edgeMargin = ResUtil.dpToPxInt(10f)

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(list: List<PanelItem>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 24869).isSupported) {
            return
        }
        // list must not be items itself: clear() would empty it before addAll copies it, leaving
        // the adapter empty.
        items.clear()
        items.addAll(list)
        // A full refresh with no diffing, so every visible cell is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PanelItemViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 24864).isSupported) {
            return
        }
        // Margins are set on every bind because holders are recycled between positions.
        holder.bind(items[position])
        setItemDecoration(holder.itemView, position)
    }

    /**
     * 计算间距
     */
    private fun setItemDecoration(itemView: View, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(itemView, position), this, changeQuickRedirect, false, 24868).isSupported) {
            return
        }
        // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for item views
        // inflated with the RecyclerView as parent.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Both margins are cleared first so a recycled view that sat at an edge drops its old
        // margin.
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0

        // With a single item, position 0 is also the last, but the else-if gives it only the left
        // margin.
        if (position == 0) {
            layoutParams.leftMargin = edgeMargin
        } else if (position == items.size - 1) {
            layoutParams.rightMargin = edgeMargin
        }

        itemView.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelItemViewHolder {
        // A second PatchProxy check, keyed to ViewHolderCrashHook's redirect, can supply the
        // holder before the adapter's own check runs.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, ViewHolderCrashHook.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as PanelItemViewHolder
        }
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 24866)
        val holder: PanelItemViewHolder = if (proxyResult.isSupported) {
            proxyResult.result as PanelItemViewHolder
        } else when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_interact_emoji_action_digit_show_mode_vh, parent, false)
                ModeViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_item_interact_emoji_action_vh, parent, false)
                // The width is fixed only when the row overflows, using the item count at
                // creation; rebinding never revisits it. Example: a 1080px screen with a 30px
                // edgeMargin gives (1080 - 30) / 5.33 ≈ 196.99, truncated to 196px.
                if (isNeedWrapContent()) {
                    // about 5.33 items fit across the screen
                    view.layoutParams.width = ((ResUtil.getSystemScreenWidth() - edgeMargin) / 5.33).toInt()
                }
                ActionViewHolder(view)
            }
        }
        // report holders whose itemView is already attached to a parent
        try {
            if (holder.itemView.parent != null) {
                val message = "onCreateViewHolder getParent() != null crash hook, holder ${holder.javaClass.name}" +
                        " parent ${parent.javaClass.name} viewType $viewType"
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Any exception thrown while checking or reporting is printed and swallowed, so the
            // holder is still returned.
            e.printStackTrace()
        }
        return holder
    }

    private fun isNeedWrapContent(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24863)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val screenWidth = ResUtil.getSystemScreenWidth()
        val extraWidth = ResUtil.dpToPxInt(40f)
        val actionWidth = ResUtil.dpToPxInt(68f)
        // The row overflows when items times 68dp plus the edge margin exceeds the screen plus
        // 40dp. Example at 3x density: 6 items give 6×204 + 30 = 1254 > 1200 on a 1080px screen,
        // so true. 5 items give 1050, so false.
        return items.size * actionWidth + edgeMargin > screenWidth + extraWidth
    }

    override fun getItemCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24867)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 24865)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The layout choice in onCreateViewHolder follows directly from this value.
        return items[position].viewType
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
