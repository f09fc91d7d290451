package g.a.r.b.f.a

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import bullet.sdk.core.base.ui.activity.delegate.BidPanel

/**
 * An activity delegate (BidPanel) whose callbacks all do nothing, for delegates that follow only
 * some of them (a container view releasing itself when its activity is destroyed). Back presses
 * are not consumed.
 */
abstract class ActivityLifecycleDelegate : BidPanel {
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {}
    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
    override fun onBackPressed(activity: Activity): Boolean = false
}
