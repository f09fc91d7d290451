package live.base.holder

import android.app.Activity
import android.view.View
import app.lifecycle.ActivityLifecycleAdapter
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the redirect hook that PatchProxy checks; while null, original method bodies run. Also
 * keeps the live layouts inflated ahead of time, by tag and activity, until they are taken.
 */
object RedirectHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val preloaded = ConcurrentHashMap<String, View>()

    private val callbacksRegistered = AtomicBoolean(false)

    private fun dropOnDestroy(activity: Activity) {
        if (!callbacksRegistered.compareAndSet(false, true)) return
        activity.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityDestroyed(a: Activity) {
                val suffix = "@" + System.identityHashCode(a)
                preloaded.keys.removeAll { it.endsWith(suffix) }
            }
        })
    }

    private fun key(tag: String, activity: Activity): String = tag + "@" + System.identityHashCode(activity)

    /** Keeps a layout inflated ahead of time for the activity under the tag. */
    fun putPreLoadLayouts(tag: String, activity: Activity, view: View) {
        dropOnDestroy(activity)
        preloaded[key(tag, activity)] = view
    }

    /** Takes the layout kept for the activity under the tag; null when none is kept. */
    fun getPreLoadLayouts(tag: String, activity: Activity): View? = preloaded.remove(key(tag, activity))
}
