/*
 * Supplies the empty-state row: an image and a title whose image source and text colour depend on
 * the theme flag given at construction. All theming happens in EmptyViewHolder's init. The
 * delegate's per-item override therefore only casts its arguments and checks the PatchProxy
 * dispatch. EmptyItem is an empty model class used as the item type in that cast.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ResUtil
import app.dynamic.model.BaseModel
import app.common.image.ImageLoader

class EmptyItemDelegate(val isLightTheme: Boolean): u.a.a.c<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Casting first means a mismatched holder or item throws ClassCastException, even when the
     * PatchProxy dispatch would have handled the call.
     */
    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        holder as EmptyViewHolder
        o as EmptyItem
        if (PatchProxy.proxy(arrayOf(holder,o),this,changeQuickRedirect,false,57554).isSupported){
            return
        }
    }

    /**
     * When the dispatch is supported, its result is returned as an EmptyViewHolder. Otherwise the
     * empty layout is inflated without attaching it to parent.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57553
        )
        if (proxy.isSupported) {
            return proxy.result as EmptyViewHolder
        }
        val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_empty, parent, false)
        val holder = EmptyViewHolder(itemView, isLightTheme)
        return holder
    }

    class EmptyViewHolder(itemView:View, isLightTheme: Boolean):RecyclerView.ViewHolder(itemView){
        val imageView: HSImageView = itemView.findViewById<HSImageView>(R.id.empty_iv)
        val titleView: TextView = itemView.findViewById<TextView>(R.id.empty_title_tv)

        /**
         * The image request and the colour run once per holder, not on each bind, so a reused
         * holder keeps the theme it was built for. The light flag chooses between the two remote
         * images and between the two primary-text colours.
         */
        init {
            ImageLoader.showUrl(imageView,if (isLightTheme) "https://cdn.example/obj/live-foundation-service/garvinia_dynamic_empty_light.png" else "https://cdn.example/obj/live-foundation-service/garvinia_dynamic_empty.png")

            titleView.setTextColor(
                ResUtil.getColor(if(isLightTheme)R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary)
            )
        }
    }

    class EmptyItem:BaseModel()
}
