package garvinia.android.live.sdk.util

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The live room's density helper. The interaction fragment attaches its activity when it is
 * created, so density-dependent code can reach the room's activity without holding it.
 */
object DensityUtil {
    private var activityRef: WeakReference<Activity>? = null

    fun attach(activity: Activity?) {
        activityRef = if (activity == null) null else WeakReference(activity)
    }

    /** The activity last attached, or null once it is gone. */
    fun attachedActivity(): Activity? = activityRef?.get()
}
