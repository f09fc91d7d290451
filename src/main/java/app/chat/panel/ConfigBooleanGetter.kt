/*
 * A zero-argument function that reads the enabled flag from the given config each time it is
 * invoked; a supported PatchProxy hook supplies the Boolean instead.
 */
package app.chat.panel

import app.live.config.TorlaRexUpdateHotOptConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ConfigBooleanGetter(@JvmField val config: TorlaRexUpdateHotOptConfig) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            ConfigBooleanGetter.changeQuickRedirect,
            false,
            85089
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else config.enabled
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
