/*
 * Provides the placeholder row of a list through one shared ViewHolderProvider. Creating a holder
 * inflates a PlaceholderViewHolder, and binding defers to the provider interface's default
 * behavior.
 */
package app.theater.feed.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.screening.tab.ViewHolderProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 列表占位内容的 ViewHolder 的工厂
 */
class PlaceholderViewFactory private constructor() : ViewHolderProvider<RecyclerView.ViewHolder> {

    /**
     * The private constructor leaves instance as the only factory.
     */
    companion object {
        @JvmField
        val instance = PlaceholderViewFactory()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 141354)
            .run { if (isSupported) return result as PlaceholderViewHolder }
        return PlaceholderViewHolder.create(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The holder must be a PlaceholderViewHolder. Any other type makes this cast throw
        // ClassCastException, before the patch check runs.
        val placeholderHolder = holder as PlaceholderViewHolder
        PatchProxy.proxy(arrayOf<Any?>(placeholderHolder), this, changeQuickRedirect, false, 141355)
            .run { if (isSupported) return }
        super.bindViewHolder(placeholderHolder)
    }
}
