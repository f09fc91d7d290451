/*
 * An ActivityAware activity-callback listener tied to one activity. RealNameVerifier installs it
 * as the interrupt callback when a confirm's flags have bits 1 and 2.
 */
package live.verify.ui

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import live.verify.callback.VerifyCallback
import app.live.room3.ActivityAware

internal class ActivityCallback(val activity: Activity, callback: VerifyCallback) : ActivityAware.ActivityCallbackListener {
    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
