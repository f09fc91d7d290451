/*
 * Supplies a header row that is only a themed image loaded from a remote URL. The delegate
 * inflates the header layout, and HeaderViewHolder loads the light or dark image once, when it is
 * built. HeaderItem is an empty model class used only as the item type, and the per-item override
 * changes no views.
 */
package app.live.dynamic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.dynamic.model.BaseModel
import app.common.image.ImageLoader

class HeaderItemDelegate(
    val isLightTheme: Boolean
) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both casts run before the dispatch check, so any other holder or item type throws
     * ClassCastException.
     */
    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        holder as HeaderViewHolder
        o as HeaderItem
        if (PatchProxy.proxy(arrayOf(holder, o), this, changeQuickRedirect, false, 57555).isSupported) {
            return
        }
    }

    /**
     * A supported PatchProxy dispatch supplies the holder. Otherwise the layout is inflated
     * without attaching it, and the theme flag is passed to the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57556)
        if (proxy.isSupported) {
            return proxy.result as HeaderViewHolder
        }
        val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_header, parent, false)
        val holder = HeaderViewHolder(itemView, isLightTheme)

        return holder
    }

    class HeaderViewHolder (itemView: View, isLightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        init {
            // The layout's root view must itself be an HSImageView. Any other root makes this cast
            // throw ClassCastException while the holder is being built.
            val imageView = itemView as HSImageView
            val imgUrl = if (isLightTheme)
                "https://cdn.example/obj/live-foundation-service/garvinia_dynamic_header_light.png"
            else
                "https://cdn.example/obj/live-foundation-service/garvinia_dynamic_header.png"
            ImageLoader.showUrl(imageView, imgUrl)
        }
    }

    class HeaderItem:BaseModel()
}
