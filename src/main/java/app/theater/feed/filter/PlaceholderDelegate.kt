/*
 * Supplies the placeholder row of the theater history list through ViewHolderProvider, using one
 * shared instance. Each method first passes its arguments to PatchProxy, and a Robust patch that
 * reports isSupported replaces the method's result. When no patch does, createViewHolder builds a
 * PlaceholderHolder and bindViewHolder falls back to the interface's default binding.
 */
package app.theater.feed.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.screening.tab.ViewHolderProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Creates and binds the placeholder item of the theater history list.
 */
class PlaceholderDelegate private constructor() : ViewHolderProvider<RecyclerView.ViewHolder> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The constructor is private, so every caller shares this single instance.
         */
        val instance = PlaceholderDelegate()
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchRedirect = PatchProxy.proxy(
            arrayOf<Any>(
                parent,
                Integer.valueOf(viewType)
            ), this, changeQuickRedirect, false, 141457
        )
        if (patchRedirect.isSupported) {
            // A patched result is cast to PlaceholderHolder, so a patch returning any other type
            // throws ClassCastException here.
            return patchRedirect.result as PlaceholderHolder
        }
        return PlaceholderHolder.Companion.createViewHolder(parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // The cast throws for any holder this delegate did not create, so it must only be asked to
        // bind PlaceholderHolder instances.
        val placeholderHolder = holder as PlaceholderHolder
        if (PatchProxy.proxy(
                arrayOf<Any>(placeholderHolder),
                this,
                changeQuickRedirect,
                false,
                141458
            ).isSupported
        ) {
            return
        }
        super.bindViewHolder(placeholderHolder)
    }
}
