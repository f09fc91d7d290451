/*
 * Supplies true as the default Boolean value for both the normal and the monkey lookup, unless a
 * PatchProxy patch for that method is active and returns its own result.
 */
package app.mix.fallback

import app.settings.provider.DefaultValueProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 和 Mix 相关的 Boolean 常用 Fallback 提供器
 */
class BooleanFallbackProvider : DefaultValueProvider<Boolean>() {

    override fun provideDefaultValue(): Boolean? {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136262).apply {
            return if (isSupported) result as Boolean else true
        }
    }

    override fun provideDefaultValueForMonkey(): Boolean? {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136263).apply {
            return if (isSupported) result as Boolean else true
        }
    }

    companion object {
        /**
         * While this is null, PatchProxy reports the call as unsupported and the built-in true is
         * returned.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
