/*
 * Supplies fallback Int values to the settings DefaultValueProvider machinery: 0 for normal runs
 * and 1 for the monkey-test path. Each method asks the PatchProxy hook first and, if the hook
 * reports support, casts its result to Int instead.
 */
package app.hotspot.model

import app.settings.provider.DefaultValueProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class HotSpotCountDefault : DefaultValueProvider<Int>() {

    override fun provideDefaultValue(): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                139090
            )
        // Typed Any? because the overridden method returns Any?; the Int is boxed on return.
        val value: Any?
        if (result.isSupported) {
            value = result.result as Int
        } else {
            value = 0
        }

        return value
    }

    override fun provideDefaultValueForMonkey(): Any? {
        val result: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                139091
            )
        val value: Any?
        if (result.isSupported) {
            value = result.result as Int
        } else {
            // The monkey-test default differs from provideDefaultValue, which yields 0.
            value = 1
        }

        return value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
