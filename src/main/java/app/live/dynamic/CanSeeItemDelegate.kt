/*
 * Supplies a list row that only inflates a static layout and tints its title to match the theme.
 * CanSeeItem is an empty model class used as the item type in the delegate's casts.
 * CanSeeViewHolder sets its colour once, when it is built, so the per-item override adds nothing
 * beyond the casts and the PatchProxy check.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ResUtil
import app.dynamic.model.BaseModel

class CanSeeItemDelegate(val isLightTheme: Boolean) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both arguments are cast before the PatchProxy check, so any other holder or item type throws
     * ClassCastException. When the dispatch reports isSupported, the method returns early;
     * otherwise it changes no views.
     */
    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        holder as CanSeeViewHolder
        o as CanSeeItem
        if (PatchProxy.proxy(arrayOf(holder, o), this, changeQuickRedirect, false, 57558).isSupported) {
            return
        }
    }

    /**
     * When the dispatch is supported, its result is returned as a CanSeeViewHolder. Otherwise the
     * row is inflated without attaching it to parent, and the constructor's theme flag is passed
     * to the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57557)
        if (proxy.isSupported) {
            return proxy.result as CanSeeViewHolder
        }
        val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_can_see, parent, false)
        val holder = CanSeeViewHolder(itemView, isLightTheme)

        return holder
    }

    /**
     * The colour is applied once in init, so a reused holder keeps the tertiary text colour of the
     * theme it was created with. The isLightTheme flag picks the light or dark resource.
     */
    class CanSeeViewHolder (itemView: View, isLightTheme : Boolean) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)

        init {
            titleView.setTextColor(
                ResUtil.getColor(if (isLightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary)
            )
        }
    }

    class CanSeeItem : BaseModel()
}
