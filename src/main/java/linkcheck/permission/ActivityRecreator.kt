/*
 * Recreates the held activity when run, but only when the device model string matches one fixed
 * value.
 */
package linkcheck.permission

import android.app.Activity
import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest

class ActivityRecreator(owner: SimpleLinkRequester, activity: Activity,
                        consumer: LinkCallback<Any>, params: SytaToRequest) : Runnable {

    @JvmField
    val activity: Activity

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.activity = activity
    }

    override fun run() {
        // If a patch set in changeQuickRedirect supports this method, the patch has already run
        // and run returns without recreating.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20073).isSupported) {
            return
        }
        val model = "SO-04J"
        // Only this device model gets its activity recreated.
        if (model == Build.MODEL) {
            activity.recreate()
        }
    }
}
