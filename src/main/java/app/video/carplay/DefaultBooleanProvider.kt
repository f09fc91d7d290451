/*
 * Supplies fixed Boolean defaults to the settings provider base class: false for normal runs and
 * true for monkey runs, unless an installed Robust patch answers either call first.
 */
package app.video.carplay

import app.settings.provider.DefaultValueProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultBooleanProvider : DefaultValueProvider<Boolean>() {

    override fun provideDefaultValue(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 134288)
        return if (result.isSupported) result.result as Boolean else false
    }

    override fun provideDefaultValueForMonkey(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 134289)
        return if (result.isSupported) result.result as Boolean else true
    }
    companion object {
        /**
         * Robust patch redirect consulted by both methods before they fall back to their fixed
         * values.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
