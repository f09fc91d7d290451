/*
 * Supplies fallback back-press settings to the settings framework, each with a 5000 ms interval.
 * By default the feature is off. For monkey runs it is on, with a fixed toast text.
 */
package feed.homepage.backpress

import app.settings.provider.DefaultValueProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HandleBackSettingsProvider : DefaultValueProvider<HandleBackSettings>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun provideDefaultValue(): HandleBackSettings {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129920)
        if (result.isSupported) {
            return result.result as HandleBackSettings
        }
        // With the text left null, the toast message comes from the bundled resource in
        // BackSettingsHolder.
        return HandleBackSettings(enable = false, intervalTimeMS = 5000, _toastMsg = null)
    }

    override fun provideDefaultValueForMonkey(): HandleBackSettings {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129921)
        if (result.isSupported) {
            return result.result as HandleBackSettings
        }
        return HandleBackSettings(enable = true, intervalTimeMS = 5000, _toastMsg = "再左滑一次退出")
    }
}
