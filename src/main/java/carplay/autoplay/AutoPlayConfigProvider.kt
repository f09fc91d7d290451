/*
 * Supplies default AutoPlayConfig values: auto-play off in the normal default and on in the monkey
 * default. Each method first asks PatchProxy whether a patch takes the call, and returns the patch
 * result if so.
 */
package carplay.autoplay

import app.settings.provider.DefaultValueProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AutoPlayConfigProvider : DefaultValueProvider<AutoPlayConfig>() {
    override fun provideDefaultValue(): AutoPlayConfig {
        var proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129393)
        if (proxy.isSupported) return proxy.result as AutoPlayConfig
        val config = AutoPlayConfig()
        config.autoPlayEnabled = false
        return config
    }

    /**
     * Differs from provideDefaultValue only in the flag, which is set to true here.
     */
    override fun provideDefaultValueForMonkey(): AutoPlayConfig {
        var proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129392)
        if (proxy.isSupported) return proxy.result as AutoPlayConfig
        val config = AutoPlayConfig()
        config.autoPlayEnabled = true
        return config
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
