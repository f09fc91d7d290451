/*
 * Listens to one effect download for VsAiEffectManager. It logs start and failure under the
 * owner's TAG and passes the unzip path of a finished effect to the callback. Failure never
 * reaches the callback, so a caller waiting on it gets no signal for a failed download.
 */
package app.live.danmaku.gift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect
import app.effect.listener.SingleEffectListener
import app.net.generic.EffectError
import app.logging.LogUtils

class EffectFetchCallback(
    private val owner: VsAiEffectManager,
    private val callback: (String) -> Unit
) : SingleEffectListener {

    override fun onStart(effect: Effect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 51061).isSupported) {
            return
        }
        LogUtils.info(owner.TAG, "fetchEffect onStart")
    }

    override fun onFailure(effect: Effect?, exception: EffectError) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect, exception), this, changeQuickRedirect, false, 51062).isSupported) {
            return
        }
        LogUtils.error(owner.TAG, "fetchEffect onFail $exception")
    }

    override fun onSuccess(t: Effect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 51060).isSupported) {
            return
        }
        // A null effect or a null unzip path still invokes the callback, with an empty string.
        val unZipPath: String = t?.unzipPath ?: ""
        callback.invoke(unZipPath)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
