/*
 * Casts the emitted value to an ApiResponse and reads its data as a FinishConfig. A positive
 * fallback delay is copied onto the widget, then the config is set on the team fight context's
 * finish-config holder. PatchProxy checks guard both the whole accept body and the context lookup;
 * when a patch reports it is supported, its path replaces the normal one.
 */
package app.interact.teamfight

import app.interact.model.FinishConfig
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.live.renberex.voicechat.fight.SytaToTeamFightWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Consumer

/**
 * Handles a fetched team fight configuration: applies its fallback time to the widget
 * and publishes the configuration through the team fight context.
 */
class FetchConfigConsumer(private val widget: SytaToTeamFightWidget) : Consumer<Any> {
    override fun accept(any: Any) {
        // A value that is not an ApiResponse throws ClassCastException here, before any patch
        // check.
        val response = any as ApiResponse2<*>
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 24985).isSupported)
        {
            LogUtils.info("TeamFightWidget", "fetchTeamFightConfig success ${response.data as FinishConfig?}")
            val finishConfig = response.data as FinishConfig?
            if (finishConfig != null) {
                val fallbackSeconds = finishConfig.finishFallbackDelaySec
                // A delay of zero or below leaves the widget's existing fallbackSeconds unchanged;
                // 15 would overwrite it with 15.
                if (fallbackSeconds > 0) {
                    this.widget.fallbackSeconds = fallbackSeconds
                }
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this.widget, SytaToTeamFightWidget.changeQuickRedirect, false, 25029)
                // The patched result is used as the context when supported; otherwise the widget's
                // own teamFightContext field is used.
                val context: TeamFightContext = if (result.isSupported) {
                    result.result as TeamFightContext
                } else {
                    this.widget.teamFightContext
                }
                context.finishConfigData().setValue(finishConfig)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
