/*
 * Startup task with order 10 that hands the host application's context to the browser service's
 * tryInitEnvIfNeeded.
 */
package com.bytedance.android.livesdk.init

import androidx.annotation.Keep
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.sdk.common.base.core.task.Task
import live.sdk.common.base.core.task.TaskOrder
import app.core.ServiceLocator

@Keep
@TaskOrder(10)
class LynxInitTask : Task() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67192).isSupported) {
            return
        }
        // Both services are fetched from ServiceLocator each time run executes, and the context is
        // taken from IHostContext.context() at that moment.
        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        val context = ServiceLocator.getService(IHostContext::class.java).context()
        browserService.tryInitEnvIfNeeded(context)
    }
}
