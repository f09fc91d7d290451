/*
 * Asks the browser service found through ServiceLocator to create a web view record for the
 * activity, with null as the second argument.
 */
package app.live.vs.tasks

import android.app.Activity
import com.bytedance.android.live.browser.IBrowserService
import app.core.ServiceLocator
import live.vs.room.task.TaskBase

class WebViewRecordTask(@JvmField val activity: Activity) : TaskBase() {
    override fun execute(extra: Map<String, *>) {
        ServiceLocator.getService(IBrowserService::class.java).createWebViewRecord(
            activity, null
        )
    }
}
