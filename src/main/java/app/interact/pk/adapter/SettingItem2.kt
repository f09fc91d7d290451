/*
 * Renders a list title row from a FilterItem. The bind step sets the row height, title and
 * divider, shows or hides the filter strip and its nearby option, colors the three filter tabs by
 * selectedTab and attaches a click listener to each tab. onCreateViewHolder inflates the row into
 * an ItemViewHolder that carries the adapter's ItemClickListener. Both methods return early when
 * PatchProxy reports the call as supported, and the bind also checks a second entry on the holder
 * that receives the FilterItem's fields.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemViewDelegate
import app.common.util.ScreenUtils2
import app.common.util.setLayoutHeight
import app.live.pk.holder.HolderClickOneListener
import app.live.pk.holder.HolderClickZeroListener
import app.live.pk.holder.ItemViewHolder
import app.live.pk.holder.TabClickListener
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPxInt

class SettingItem2(
    val listener: ItemViewHolder.ItemClickListener
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any){
        if(PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 15391
            ).isSupported
        )return
        // The casts throw ClassCastException unless the delegate is given an ItemViewHolder and a
        // FilterItem.
        holder as ItemViewHolder
        item as FilterItem
        // Booleans go to PatchProxy as bytes, 1 for true and 0 for false, so showDivider = true,
        // showFilter = false and showNearby = true become 1, 0 and 1.
        if(PatchProxy.proxy(arrayOf<Any?>(item.title, (if (item.showDivider) 1 else 0).toByte(), (if (item.showFilter) 1 else 0).toByte(), item.selectedTab, (if (item.showNearby) 1 else 0).toByte()), holder, ItemViewHolder.changeQuickRedirect, false, 15486).isSupported)return
        holder.view.setLayoutHeight(44.dpToPxInt())
        holder.view.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        holder.view.findViewById<TextView>(R.id.title).text = item.title
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so a hidden divider takes no
        // space.
        holder.view.findViewById<View>(R.id.divider).visibility = if(item.showDivider)0 else 8
        holder.selected = item.showFilter
        if(item.showFilter){
            holder.view.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.VISIBLE
            if(item.showNearby){
                holder.view.findViewById<TextView>(R.id.tv_nearby).visibility = View.VISIBLE
            }else{
                holder.view.findViewById<TextView>(R.id.tv_nearby).visibility = View.GONE
            }
        }else{
            // When showFilter is false, only the strip is hidden; tv_nearby keeps whatever
            // visibility the last bind left it.
            holder.view.findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
        }
        // Highlight the selected filter tab
        when(item.selectedTab){
            // Each case gives exactly one tab the selected color and the other two the unselected
            // color, so selectedTab = 1 highlights only tv_nearby. Any value other than 0, 1 or 2
            // changes no color, leaving the colors from the previous bind.
            0->{
                holder.view.findViewById<TextView>(R.id.tv_default).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_nearby).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_acceptable).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
            }
            1->{
                holder.view.findViewById<TextView>(R.id.tv_default).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_nearby).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_acceptable).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
            }
            2->{
                holder.view.findViewById<TextView>(R.id.tv_default).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_nearby).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_unselected_text_color))
                holder.view.findViewById<TextView>(R.id.tv_acceptable).setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_list_filter_selected_text_color))
            }
        }
        // Fresh listeners wrapping this holder are created on every bind and replace any set by an
        // earlier bind of a recycled view.
        holder.view.findViewById<TextView>(R.id.tv_default).setOnClickListener(HolderClickZeroListener(holder))
        holder.view.findViewById<TextView>(R.id.tv_nearby).setOnClickListener(HolderClickOneListener(holder))
        holder.view.findViewById<TextView>(R.id.tv_acceptable).setOnClickListener(TabClickListener(holder))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder{
        val patch = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15390)
        if (patch.isSupported) return patch.result as ItemViewHolder
        return ItemViewHolder(
                run {
                    val changeQuickRedirect = ItemViewHolder.changeQuickRedirect
                    // attachToRoot is false because RecyclerView attaches the row itself.
                    inflater.inflate(
                        R.layout.garvinia_item_interact_pk_title,
                        parent,
                        false
                    )
                }, listener)
    }

    class FilterItem{
        @JvmField var title: String? = null
        @JvmField var showDivider: Boolean = false
        @JvmField var showFilter: Boolean = false
        @JvmField var selectedTab = 0
        @JvmField var showNearby = false
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
