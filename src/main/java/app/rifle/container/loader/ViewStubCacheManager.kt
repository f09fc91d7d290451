/*
 * Holds the process-wide weak cache of ViewStub-inflated container views. ViewStubLoader stores
 * views in it and StubInflatedLoader reads them, and the release callbacks of both loaders remove
 * entries.
 */
package app.rifle.container.loader

import android.util.SparseArray
import com.bytedance.ies.android.rifle.container.RifleContainerView
import java.lang.ref.WeakReference

class ViewStubCacheManager private constructor() {
    companion object {

        /**
         * Created lazily on first access; the private constructor leaves this as the only
         * instance.
         */
        val INSTANCE by lazy { ViewStubCacheManager() }

    }

    /**
     * a map to save viewStub inflated view
     */
    private val stubInflatedViewMap by lazy { SparseArray<WeakReference<RifleContainerView>>() }

    fun getStubInflatedViewFromCache(index: Int): RifleContainerView? {
        synchronized(stubInflatedViewMap) {
            // Null for a missing key or a collected view.
            val rifleWebView = stubInflatedViewMap[index] ?: return null
            return rifleWebView?.get()
        }
    }

    fun putStubInflatedViewToCache(index: Int, view: RifleContainerView) {
        synchronized(stubInflatedViewMap) {
            stubInflatedViewMap.put(index, WeakReference(view))
        }
    }

    fun removeStubInflatedView(index: Int) {
        synchronized(stubInflatedViewMap) {
            stubInflatedViewMap.remove(index)
        }
    }

}
