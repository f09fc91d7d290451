/*
 * Holds the native MDL protocol config, loaded from SettingsHolder.awemeSettings.nativeMDLConfig
 * on the first read of config and reused afterwards through a Kotlin lazy. The getter tries two
 * patch hooks in turn and falls back to the lazy value only when neither applies.
 */
package app.player.mdlconfig

import app.settings.core.SettingsHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 保存mdl config
 */
object NativeMdlConfigHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val lazyConfig = lazy(ConfigLoader)

    val config: NativeMdlProtocolConfig
        get() = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137725).let { if (it.isSupported) it.result as NativeMdlProtocolConfig else PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137724).let { if (it.isSupported) it.result else lazyConfig.value } as NativeMdlProtocolConfig }

    object ConfigLoader : () -> NativeMdlProtocolConfig {
        override fun invoke(): NativeMdlProtocolConfig {
            return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137723).let { if (it.isSupported) it.result as NativeMdlProtocolConfig else SettingsHolder.awemeSettings.nativeMDLConfig }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
