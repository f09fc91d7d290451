/*
 * Feeds a grid of gift cells to a RecyclerView from the panels list. submitPanels replaces the
 * list and forces a full rebind. onCreateViewHolder builds one of two holder types, chosen by
 * GIFT_DIALOG_LAUNCH_OPTIMIZE, at a fixed size. onBindViewHolder hides placeholder items, copies
 * the send-button text from GiftPanelViewModel and binds the item. Count, lookups and binding all
 * read the same list, so positions and indexes share one order. Most methods first ask the
 * changeQuickRedirect hook and return its result when supported.
 */
package live.gift.panel.adapter

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.item.ItemBase
import app.live.feature.LiveFeatureFlags
import app.live.gift.panel.GiftPanelViewHolder
import app.live.gift.panel.GiftSendViewHolder
import app.live.gift.panel.GiftViewHolder2
import app.ui.density.DensityUtils
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import live.gift.panel.viewmodel.GiftPanelViewModel
import app.monitor.ErrorReporter

class GiftPanelAdapter(var context: Context, var viewModel: RoomGiftViewModel, var giftViewModel: GiftPanelViewModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An item's index here is its adapter position. Duplicates are kept as given.
     */
    val panels = arrayListOf<ItemBase<*>>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built on first use from whatever context holds at that moment; reassigning context later
     * does not change the inflater.
     */
    private val inflater = lazy {
        LayoutInflater.from(context)
    }

    val layoutInflater: LayoutInflater
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val proxy = PatchProxy.proxy(arrayOf(), this, patch, false, 66869)
                if (proxy.isSupported) {
                    return proxy.result as LayoutInflater
                }
            }
            return inflater.value
        }

    override fun getItemCount(): Int {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(), this, patch, false, 66866)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
        }
        return panels.size
    }

    /**
     * Scans in order and returns the first item whose id matches, so later items with a duplicate
     * id are never found. Returns null when nothing matches or the list is empty.
     */
    fun findPanelById(id: Long): ItemBase<*>? {
        val patch = changeQuickRedirect;
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(id), this, patch, false, 66868);
            if (proxy.isSupported) {
                return proxy.result as ItemBase<*>?;
            }
        }
        for (panel in panels) {
            if (panel.id == id) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Empties the list without a notify call and without the patch hook; getItemCount returns 0
     * from then on.
     */
    fun reset() {
        panels.clear()
    }

    /**
     * Replaces the whole list rather than merging, and notifyDataSetChanged then makes every
     * visible cell rebind from the new contents.
     */
    fun submitPanels(list: Collection<ItemBase<*>>, isPortrait: Boolean) {
        panels.clear()
        panels.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Compares with equals and returns the first match or -1. For example, with [a, b, a],
     * indexOfPanel(a) is 0 and indexOfPanel(c) is -1.
     */
    fun indexOfPanel(panel: ItemBase<*>): Int  {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(panel), this, patch, false, 66870)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
        }
        panels.forEachIndexed { index, elem ->
            if (elem == panel) {
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val proxy = PatchProxy.proxy(arrayOf(viewHolder, position), this, patch, false, 66864)
            if (proxy.isSupported) {
                return
            }
        }
        viewHolder as GiftViewHolder2<ItemBase<*>>
        val data = panels[position]
        // Type 0 items stay in the grid as invisible cells, which keep their slot so later items
        // do not shift.
        if (data.type == 0) {
            viewHolder.itemView.visibility = View.INVISIBLE
        } else {
            // Needed because holders are recycled: a holder that last showed a type-0 item would
            // otherwise stay invisible.
            viewHolder.itemView.visibility = View.VISIBLE
        }

        // The text comes only from giftData's current value. If the request has not returned yet,
        // the holder keeps its earlier text, and nothing here observes giftData to refresh cells
        // bound before the reply.
        if (LiveSettingKeys.GIFT_DIALOG_LAUNCH_OPTIMIZE.value && viewHolder is GiftSendViewHolder) {
            giftViewModel?.giftData?.value?.sendActionText?.let {
                viewHolder.setSendText(it)
            }
        } else if (viewHolder is GiftPanelViewHolder) {
            giftViewModel?.giftData?.value?.sendActionText?.let {
                viewHolder.setSendText(it)
            }
        }
        viewHolder.bindData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This shared hook runs first. When it supports the call, its holder is returned directly
        // and the parent check below is skipped.
        val hookPatch = AdapterPatchHolder.changeQuickRedirect
        if (hookPatch != null) {
            val hookProxy = PatchProxy.proxy(arrayOf(parent, viewType), this, hookPatch, false, 135350)
            if (hookProxy.isSupported) {
                return hookProxy.result as RecyclerView.ViewHolder
            }
        }
        val patch = changeQuickRedirect
        val holder: GiftViewHolder2<*>
        // A holder supplied by this adapter's own hook still goes through the parent check below.
        val proxy = if (patch != null) PatchProxy.proxy(arrayOf(parent, viewType), this, patch, false, 66862) else null
        if (proxy != null && proxy.isSupported) {
            holder = proxy.result as GiftViewHolder2<*>
        } else {
            // Both layouts are inflated with attachToRoot false because the RecyclerView attaches
            // the view itself. Each holder starts disabled; the send holder also hides its heart
            // icon and the panel holder turns its label off.
            if (LiveSettingKeys.GIFT_DIALOG_LAUNCH_OPTIMIZE.value) {
                holder = GiftSendViewHolder(layoutInflater.inflate(R.layout.garvinia_base_gift_view_holder_new_optimize, parent, false), viewModel).apply {
                    showHeartIcon = false
                    enabled = false
                }
            } else {
                holder = GiftPanelViewHolder(layoutInflater.inflate(R.layout.garvinia_base_gift_view_holder_new, parent, false), viewModel).apply {
                    labelEnabled = false
                    enabled = false
                }
            }
            val pending = viewModel.isPendingGift

            val point = Point()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
            if (windowManager != null && windowManager is WindowManager) {
                windowManager.defaultDisplay.getSize(point)
            }

            // These width candidates are computed but not applied; every cell is a quarter of 375dp wide
            if (pending) {
                val width = point.x / 4
            } else {
                DensityUtils.dpToPx(context, 398F)
            }
            LiveFeatureFlags.isLiveNavEnabled()
            // The height is 110dp, and toInt truncates the width. For example, if dpToPx gives 750
            // for 375dp, 750 / 4 = 187.5 becomes 187 px.
            holder.itemView.layoutParams = ViewGroup.LayoutParams((DensityUtils.dpToPx(context, 375F) / 4).toInt(), DensityUtils.dpToPx(context, 110F).toInt())
        }
        // Logs and reports any holder whose itemView already has a parent, naming the holder and
        // parent classes and the viewType. Any exception thrown while logging is printed and
        // swallowed, so the holder is still returned.
        try {
            if (holder.itemView.parent != null) {
                var message = "onCreateViewHolder getParent() != null crash hook,"
                message += " holder " + holder.javaClass.name + " parent " + parent.javaClass.name + " viewType " + viewType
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
}
