/*
 * Follows activity lifecycle callbacks to know the current activity and whether the app has left
 * the foreground. onActivityResumed records the activity weakly and clears inBackground; a pause
 * or stop of that same activity sets the flag, and any other activity's pause or stop is ignored.
 * During a switch from A to B, A's pause sets the flag until B's create, start or resume clears it
 * again. getContext falls back to the application object when no activity has resumed or the
 * recorded one has been collected.
 */
package app.thread2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.lifecycle.ActivityLifecycleAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import java.lang.ref.WeakReference

object ForegroundTracker : ActivityLifecycleAdapter() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The tracker itself, as Java callers name it (ForegroundTracker.instance). */
    @JvmField
    val instance: ForegroundTracker = this

    /**
     * Held weakly so a finished activity can be collected, after which get() returns null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    @Volatile
    var inBackground = false
        private set

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    @JvmStatic
    fun getContext(): Context {
        return getCurrentActivity() ?: AwemeApplication.getApplication()
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        inBackground = false
    }

    override fun onActivityStarted(activity: Activity?) {
        inBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        inBackground = false
        activity.takeIf { it is CarPlayMainActivity }?.let { WeakReference(it) }
    }

    override fun onActivityPaused(activity: Activity?) {
        if (activity != null && activity == getCurrentActivity())
            inBackground = true
    }

    override fun onActivityStopped(activity: Activity?) {
        if (activity != null && activity == getCurrentActivity())
            inBackground = true

    }
}
