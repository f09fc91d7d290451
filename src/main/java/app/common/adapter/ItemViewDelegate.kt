package app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import u.a.a.c

/**
 * A row binder of the multi-type list adapter (u.a.a.f), under the names the binders use: it
 * creates the holder for one row type and binds an item of that type to it.
 */
abstract class ItemViewDelegate<T, VH : RecyclerView.ViewHolder> : c<T, VH>() {
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH?

    abstract fun onBindViewHolder(holder: VH, item: T)

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    open fun onViewRecycled(holder: VH) {}

    override fun c(inflater: LayoutInflater, parent: ViewGroup): VH? = onCreateViewHolder(inflater, parent)

    override fun a(holder: VH, item: T) = onBindViewHolder(holder, item)

    override fun d(holder: VH) = onViewAttachedToWindow(holder)

    override fun e(holder: VH) = onViewDetachedFromWindow(holder)

    override fun f(holder: VH) = onViewRecycled(holder)
}
