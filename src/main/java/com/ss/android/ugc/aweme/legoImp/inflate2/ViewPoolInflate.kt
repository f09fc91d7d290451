/*
 * Keeps prebuilt views so that screens can take them instead of inflating. inflate() adds
 * cacheCount() SparseArray caches keyed by layout id and fills every cache with one view per
 * layoutResId(), through a wrap context themed by theme(). getView() hands out and removes pooled
 * views, and it inflates directly when none is pooled or pooling is disabled.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.legoImp.inflate.X2CBaseInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils
import app.inflate.cache.LayoutInflatePool
import app.monitor.ErrorReporter
import java.lang.ref.WeakReference

abstract class ViewPoolInflate : X2CBaseInflate(){
    /**
     * Held weakly so the activity can still be collected, and set only when needReplaceContext()
     * is true.
     */
    var viewContext: WeakReference<Context>? = null
    val TAG = "ViewPoolInflate"
    /**
     * Takes the first cache holding the id and removes the view, so each pooled view is returned
     * once. With two caches, the third call for an id inflates a new view.
     */
    override fun getView(context: Context, layoutResId: Int): View {
        ensureIfNeed()
        if (!ViewPoolUtils.getDisableInflateView()) {
            for (viewCacheList in viewCaches) {
                val view = viewCacheList[layoutResId]
                if (view != null) {
                    viewCacheList.remove(layoutResId)
                    if (needReplaceContext()) {
                        LayoutInflatePool.getInstance().updateViewContext(view, context)
                    }
                    return view
                }
            }
        }
        Logger.d(TAG, "${this.javaClass.simpleName} getView null or disableInflateView")
        // The throwaway FrameLayout parent, with attachToRoot false, gives the view layout params
        // without attaching it.
        return LayoutInflater.from(context)
            .inflate(layoutResId, FrameLayout(context), false)
    }

    override fun inflate(originContext: Context, activity: Activity?) {
        ensureIfNeed()
        val context = activity ?: originContext
        val fakePoolContext = ViewPoolUtils.getFakeWrapContext(context, theme())
        if (needReplaceContext()) {
            viewContext = WeakReference(context)
        }
        val fakePoolInflater = LayoutInflater.from(fakePoolContext)
        Logger.d(TAG, "fake context: $fakePoolInflater")

        //初始化多个缓存容器
        for (index in 0 until cacheCount()) {
            addViewCache(SparseArray())
        }
        val start = System.currentTimeMillis()
        val list = layoutResId()
        for (cache in viewCaches) {
            list.forEach {
                // A layout that fails is reported and skipped, so that id is missing from this
                // cache and getView() inflates it instead.
                try {
                    cache.put(
                        it,
                        fakePoolInflater.inflate(it, FrameLayout(context), false)
                    )
                } catch (e: Exception) {
                    ErrorReporter.report(e, "unexpected X2CBaseInflate error")
                }
            }
        }
        Logger.d("${TAG}_inflate()", "${this.javaClass.simpleName} total inflate time cost: ${System.currentTimeMillis() - start}")
    }

    /**
     * Runs first in both getView() and inflate(), and does nothing by default.
     */
    open fun ensureIfNeed() {

    }

    open fun needReplaceContext() = true

    override fun activity(): Class<out Activity>? {
        return null
    }

    override fun theme(): Int {
        return 0
    }
}
