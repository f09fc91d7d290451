/*
 * Backs a RecyclerView of playlist label chips: it owns a mutable label list, swaps its contents
 * on setLabels, and binds each label with one of two styles. Every method first routes its call
 * through PatchProxy; when the reply reports isSupported, the reply replaces the method body. The
 * label named "random" gets an icon, white text and a click listener distinct from every other
 * label. Holder creation also logs and reports an inflated view that already has a parent.
 */
package app.ktv.songs.label

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.model.PlaylistLabel
import app.common.util.ScreenUtils2
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import live.util2.LiveUtils

class LabelAdapter(
        val viewModel: KtvAnchorViewModel,
        val labelList: MutableList<PlaylistLabel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is the size of the shared list, so it changes only after setLabels or another
     * change to labelList.
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 76515)
        return if (result.isSupported) {
            result.result as Int
        } else labelList.size
    }

    fun setLabels(list: MutableList<PlaylistLabel>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 76517).isSupported) {
            return
        }
        // The list is cleared and refilled in place instead of being replaced, because labelList
        // is a val.
        labelList.clear()
        labelList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as LabelViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i)), this, changeQuickRedirect, false, 76516).isSupported) {
            return
        }
        val label = labelList[i]
        // This second check uses the holder's own redirect, so holder binding can be patched apart
        // from the adapter.
        if (PatchProxy.proxy(arrayOf<Any>(label), holder, LabelViewHolder.changeQuickRedirect, false, 76521).isSupported) {
            return
        }
        holder.label = label
        holder.nameView.text = label.description

        if (label.name == "random") {
            holder.iconView.visibility = View.VISIBLE
            holder.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white))
            holder.itemView.setBackgroundResource(R.drawable.garvinia_bg_ktv_songs_label_random)
            holder.itemView.setOnClickListener(RandomLabelClickListener(holder, label))
            // The random chip's mode follows the view model's tab state at bind time: open tab
            // gives false, closed gives true.
            if (holder.viewModel.isTabOpen()) {
                holder.setRandomMode(false)
            } else {
                holder.setRandomMode(true)
            }
        } else {
            holder.iconView.visibility = View.GONE
            // Holders are recycled, so a holder last bound to the random chip could keep its
            // state; each branch resets icon, mode, colour, background and listener.
            holder.setRandomMode(true)
            holder.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_ktv_main_text_color))
            holder.itemView.setBackgroundResource(R.drawable.garvinia_bg_ktv_songs_label)
            holder.itemView.setOnClickListener(LabelClickListener(holder, label))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // This shared AdapterPatchHolder redirect is asked before the adapter's own one, and a
        // holder it returns skips the parent check below.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(i)), this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val viewHolder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            viewHolder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(i)), this,
                    changeQuickRedirect, false, 76518)
            if (result.isSupported) {
                viewHolder = result.result as LabelViewHolder
            } else {
                val view = LiveUtils.inflaterFrom(viewGroup, "p0")
                        .inflate(R.layout.garvinia_item_ktv_songs_label, viewGroup, false)
                viewHolder = LabelViewHolder(view, viewModel)
            }
            try {
                // With attachToRoot false the inflated view should have no parent; a parent here
                // is logged and reported, but the holder is still returned.
                if (viewHolder.itemView.parent != null) {
                    val sb = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                            .append(" holder ").append(viewHolder.javaClass.name)
                            .append(" parent ").append(viewGroup.javaClass.name)
                            .append(" viewType ").append(i)
                    Logger.w("findViewHolderCrash", sb.toString())
                    ErrorReporter.report(sb.toString())
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return viewHolder
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
