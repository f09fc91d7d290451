/*
 * Completes the relay's plugin check once the host reports the plugin installed. It reports the
 * elapsed time under the same stat key the relay started, then forwards the saved params to the
 * relay's stored callback.
 */
package linkcheck.permission

import app.interact.audience.InteractStatReporter
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import live.sytato.request.SytaToRequest
import live.sytato.request.RequestParams
import live.util2.LiveUtils

/**
 * 连麦插件加载回调，用于处理插件加载完成后的逻辑
 */
class LinkPluginLoadCallback constructor(
    val owner: CheckerRelay,
    val startTime: Long, val params: SytaToRequest, val consumer: RequestParams?
) : IHostPlugin.InstallCallback {
    override fun onInstalled(path: String?) {
        val endTime = System.currentTimeMillis()
        val timeCost = endTime - startTime
        // Elapsed time is now minus the relay's start time, for example 1500 − 1200 = 300 ms. The
        // preload setting is cast to Number, so a non-numeric value throws before success is
        // delivered.
        InteractStatReporter.report(
            "live_resource", timeCost, (LiveUtils.settingValue(
                LiveSettingKeys.ENABLE_LINK_PLUGIN_PRE_LOAD,
                "LiveSettingKeys.ENABLE_LINK_PLUGIN_PRE_LOAD",
                "LiveSettingKeys.ENABLE_LINK_PLUGIN_PRE_LOAD.value"
            ) as Number).toInt()
        )
        CheckerRelay.getConsumer(owner).onSuccess(params, consumer)
    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
