package bullet.sdk.core.base.ui.activity.delegate

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

/**
 * One delegate of a hybrid page's activity: it hears the activity's callbacks that the activity
 * wrapper (BulletActivityWrapper) fans out. A delegate that does not handle a callback may throw
 * DelegateException, and the wrapper goes on with the next one.
 */
interface BidPanel {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean)

    fun onConfigurationChanged(activity: Activity, newConfig: Configuration?)

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?)

    fun onActivityStopped(activity: Activity)

    fun onActivityDestroyed(activity: Activity)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)

    fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /** Whether the delegate handled the back press. */
    fun onBackPressed(activity: Activity): Boolean
}
