/*
 * Caches one ViewPool per activity, creating it on first request and dropping the map entry when
 * the pool reports its release. Because the release callback ties the pool to the activity's
 * lifecycle, a request for the same activity after release builds a fresh pool.
 */
package app.viewpool

import com.bytedance.android.live.core.tetris.layout.ViewPool
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedHashMap

object ViewPoolManager {
    /**
     * Insertion-ordered and keyed by activity; each entry stays until onRelease removes it.
     */
    private val pools = LinkedHashMap<AppCompatActivity, ViewPool>()

    @JvmStatic
    fun getViewPool(activity: AppCompatActivity): ViewPool {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 8842)
        if (result.isSupported) {
            return result.result as ViewPool
        }
        return if (pools.containsKey(activity)) {
            pools.get(activity)!!
        } else {
            val pool = ViewPool(activity)
            pools.put(activity, pool)
            val releaseCallback = object : ViewPool.PoolReleaseCallback {
                public override fun onRelease(activityIns: AppCompatActivity) {
                    if (PatchProxy.proxy(arrayOf<Any?>(activityIns), this, changeQuickRedirect, false, 8841).isSupported) {
                        return
                    }
                    // Removes only the key it was called with, so releasing one activity's pool
                    // leaves the other cached pools in place.
                    if (pools.containsKey(activityIns)) {
                        pools.remove(activityIns)
                    }
                }

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
            // The callback is registered only once; the pool then follows the activity's lifecycle
            if (!PatchProxy.proxy(arrayOf<Any?>(releaseCallback), pool, ViewPool.changeQuickRedirect, false, 8835).isSupported) {
                // This step sets ViewPool's own fields directly, and passing the pool to
                // addObserver requires ViewPool to be a lifecycle observer.
                if (!pool.callbackRegistered) {
                    pool.releaseCallback = releaseCallback
                    pool.callbackRegistered = true
                    pool.activity.lifecycle.addObserver(pool)
                }
            }
            pool
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
