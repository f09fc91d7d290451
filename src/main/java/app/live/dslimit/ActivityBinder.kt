/*
 * Holds an Activity as an ActivityAware.ActivityCallbackListener while overriding none of its
 * members.
 */
package app.live.dslimit

import android.app.Activity
import live.verify.callback.VerifyCallback
import app.live.room3.ActivityAware

class ActivityBinder(private val activity: Activity, callback: VerifyCallback) :
    ActivityAware.ActivityCallbackListener {
}
