/*
 * Keeps weak references to created activities, in creation order. Callers use it to find the
 * newest live page or the main screen, or to learn whether only one page is left, and it offers
 * helpers that start pages with extras. The list is filled only by lifecycleCallbacks, which must
 * be registered with the Application, and all reads and writes lock on the ActivityTracker class.
 * References cleared by the garbage collector stay in the list but are skipped by every lookup.
 */
package appnav

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityTracker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The tracker itself, for Java callers that hand it on. */
    @JvmField
    val instance: ActivityTracker = this

    /**
     * Ordered oldest to newest; an activity is removed only when its onActivityDestroyed arrives.
     */
    private val activities = LinkedList<WeakReference<Activity>>()

    /** The most recently created activity that is still alive, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = synchronized(ActivityTracker::class.java) {
        // Scans from the end, so the result follows creation order, not which page is resumed.
        activities.lastOrNull { it.get() != null }?.get()
    }

    /** The app's main screen while it is alive (the newest one if several), or null. */
    @JvmStatic
    fun getMainActivity(): Activity? = synchronized(ActivityTracker::class.java) {
        // Matches the exact class name, so a subclass of the main screen is not found.
        activities.lastOrNull { it.get()?.javaClass?.name == MAIN_ACTIVITY }?.get()
    }

    /** The main screen's class, named (not referenced) so this tracker does not depend on it. */
    private const val MAIN_ACTIVITY = "com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity"

    /**
     * Whether closing the current page should bring the main screen back: true when it is the
     * only live page left.
     */
    @JvmStatic
    fun needFinishTop(): Boolean = synchronized(ActivityTracker::class.java) {
        // Counts live references, and zero counts as well: with no page tracked this returns true,
        // while two live pages give false.
        activities.count { it.get() != null } <= 1
    }

    /** Starts pages with string extras. */
    object ActivityNavigator {
        @JvmStatic
        fun startActivityWithParams(context: Context, cls: Class<out Activity>, vararg params: Pair<String, String?>) {
            val intent = Intent(context, cls)
            // Later pairs with a repeated key overwrite earlier ones, because Intent extras form a
            // keyed map.
            params.forEach { intent.putExtra(it.first, it.second) }
            if (context !is Activity) {
                // Starting a page from a non-activity context needs a new task; addFlags keeps any
                // flags already on the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    @JvmField
    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                synchronized(ActivityTracker::class.java) {
                    activities.add(WeakReference<Activity>(activity))
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(ActivityTracker::class.java) {
                    // Compares by identity, and leaves other cleared references in place.
                    activities.removeAll { it.get() === activity }
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        }

    fun startActivityWithParams(context: Context, activityClass: Class<out Activity>, vararg params: Pair<String, Any?>) {
        startActivity(context, Intent(context, activityClass), params)
    }

    /**
     * Each value takes the putExtra overload of the first branch its runtime type matches, so
     * branch order decides how a value is stored. A type that no branch matches throws before
     * anything is started.
     */
    fun startActivity(context: Context, intent: Intent, params: Array<out Pair<String, Any?>>) {
        if (params.isNotEmpty()) {
            for (e in params) {
                val v = e.second
                when (v) {
                    // A null value is stored as a null Serializable extra, so the key exists with
                    // no value.
                    null -> intent.putExtra(e.first, null as Serializable?)
                    is Int -> intent.putExtra(e.first, v)
                    is Long -> intent.putExtra(e.first, v)
                    is CharSequence -> intent.putExtra(e.first, v)
                    is String -> intent.putExtra(e.first, v)
                    is Float -> intent.putExtra(e.first, v)
                    is Double -> intent.putExtra(e.first, v)
                    is Char -> intent.putExtra(e.first, v)
                    is Short -> intent.putExtra(e.first, v)
                    is Boolean -> intent.putExtra(e.first, v)
                    is Serializable -> intent.putExtra(e.first, v)
                    is Bundle -> intent.putExtra(e.first, v)
                    is Parcelable -> intent.putExtra(e.first, v)
                    is Array<*> -> when {
                        // Object arrays are stored as Serializable when their element type is a
                        // CharSequence, String or Parcelable type; for example, Array<String>
                        // passes this first check.
                        CharSequence::class.java.isAssignableFrom(v.javaClass.componentType!!) -> intent.putExtra(e.first, v as Serializable)
                        String::class.java.isAssignableFrom(v.javaClass.componentType!!) -> intent.putExtra(e.first, v as Serializable)
                        Parcelable::class.java.isAssignableFrom(v.javaClass.componentType!!) -> intent.putExtra(e.first, v as Serializable)
                        else -> throw Exception("Intent extra ${e.first} has wrong type ${v.javaClass.name}")
                    }
                    is IntArray -> intent.putExtra(e.first, v)
                    is LongArray -> intent.putExtra(e.first, v)
                    is FloatArray -> intent.putExtra(e.first, v)
                    is DoubleArray -> intent.putExtra(e.first, v)
                    is CharArray -> intent.putExtra(e.first, v)
                    is ShortArray -> intent.putExtra(e.first, v)
                    is BooleanArray -> intent.putExtra(e.first, v)
                    else -> {
                        throw Exception("Intent extra ${e.first} has wrong type ${v.javaClass.name}")
                    }
                }
            }
        }

        if (context !is Activity) {
            // Unlike ActivityNavigator, this assignment replaces any flags the caller set on the
            // intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }
}
