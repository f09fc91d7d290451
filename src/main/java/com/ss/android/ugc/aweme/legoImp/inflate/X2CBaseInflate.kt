package com.ss.android.ugc.aweme.legoImp.inflate

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.flavor.InflateModule
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the lego inflaters: inflate() fills cacheCount() caches with each layout of
 * layoutResId() ahead of use, and getView() hands each cached view out once, then inflates anew.
 */
abstract class X2CBaseInflate : InflateModule() {
    val viewCaches: MutableList<SparseArray<View>> = CopyOnWriteArrayList()

    /** How many copies of each layout are prepared. */
    open fun cacheCount(): Int = 1

    abstract fun layoutResId(): IntArray

    override fun activity(): Class<out Activity>? = null

    override fun theme(): Int = 0

    fun addViewCache(cache: SparseArray<View>) {
        viewCaches.add(cache)
    }

    override fun inflate(context: Context, activity: Activity?) {
        val base: Context = activity ?: context
        val themed = if (theme() != 0) ContextThemeWrapper(base, theme()) else base
        val inflater = LayoutInflater.from(themed)
        for (index in 0 until cacheCount()) {
            val cache = SparseArray<View>()
            for (layout in layoutResId()) {
                cache.put(layout, inflater.inflate(layout, FrameLayout(themed), false))
            }
            addViewCache(cache)
        }
    }

    open fun getView(context: Context, layoutResId: Int): View {
        for (cache in viewCaches) {
            val view = cache[layoutResId]
            if (view != null) {
                cache.remove(layoutResId)
                return view
            }
        }
        return LayoutInflater.from(context).inflate(layoutResId, FrameLayout(context), false)
    }

    /** Whether clearViewCaches drops this inflater's prepared views. */
    open fun needClean(): Boolean = true

    override fun clearViewCaches() {
        if (needClean()) {
            viewCaches.clear()
        }
    }
}
