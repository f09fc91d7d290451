/*
 * Routes the outcome of an effect channel load to the beauty loader and its listener. A cached
 * response with category effects goes to the loader, which gets the listener as well. A null or
 * empty response, or a failure, tells the listener it is empty. The start time and session are
 * used only for the optional report.
 */
package app.live.areafilter

import commerce.filter.callback.EffectChannelPageCallback
import g.a.a.b.p.network.EffectReporter
import effect.ui.bar.EffectSession
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class ClearBufferTask(private val loader: BeautyEffectLoader, private val listener: BeautyEffectLoader.BeautyLoadListener?, private val trackInfo: EffectSession?, private val startTime: Long) : EffectChannelPageCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing, so only the cached and failed callbacks produce an outcome.
     */
    override fun onChannelLoaded(effectChannelResponse: EffectChannelResponse?) {}

    override fun onChannelLoadedCached(response: EffectChannelResponse?, needReport: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(response, if (needReport) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 10798).isSupported) {
            return
        }
        if (response != null && !Lists.isEmpty(response.allCategoryEffects)) {
            loader.loadSmallItemBeautySuccess(response.allCategoryEffects, listener)
            // The report needs both the flag and a non-null session. Either way the method returns
            // here, so a successful load never also calls onEmpty.
            if (needReport && trackInfo != null) {
                EffectReporter.report(startTime, trackInfo.sessionId, loader.effectManager)
                return
            }
            return
        }
        if (listener != null) {
            listener.onEmpty()
        }
    }

    override fun onChannelFailed() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10797).isSupported) {
            return
        }
        if (listener != null) {
            listener.onEmpty()
        }
    }
}
