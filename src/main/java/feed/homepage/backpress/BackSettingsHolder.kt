/*
 * Exposes three back-press exit settings: whether the feature is on, the interval between presses,
 * and the toast text. Each is computed once through a lazy backed by a supplier object. Each
 * supplier reads HandleBackSettings from getSettings, which lazily takes mainBackConfig from
 * SettingsHolder.abSettings. The first read therefore fixes one settings snapshot for the process.
 * Every accessor and supplier first gives a Robust patch the chance to supply the value.
 */
package feed.homepage.backpress

import app.settings.core.SettingsHolder
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

object BackSettingsHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null
    /**
     * This caches the settings object, and all three suppliers read through it, so they share one
     * snapshot.
     */
    private val settingsLazy = lazy(SettingsSupplier)
    /**
     * Read through getIntervalTimeMs.
     */
    private val intervalLazy = lazy(IntervalSupplier)
    /** The text of the toast that asks for a second back press to leave the app. */
    @JvmField
    val exitToastText: Lazy<String> = lazy(ToastSupplier)
    /**
     * Read through isEnabled.
     */
    private val enabledLazy = lazy(EnableSupplier)

    @JvmStatic
    val isEnabled: Boolean
        get() {
            // The proxy call passes a null receiver with the static flag set, matching the static
            // accessor.
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                null,
                changeQuickRedirect,
                true,
                129933
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return enabledLazy.value
        }

    @JvmStatic
    fun getIntervalTimeMs(): Long {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            129935
        )
        if (result.isSupported) {
            return result.result as Long
        }
        return intervalLazy.value
    }

    /**
     * The method is private, yet the nested supplier objects call it; the first call fixes the
     * settings for good.
     */
    private fun getSettings(): HandleBackSettings {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129938)
        if (result.isSupported) {
            return result.result as HandleBackSettings
        }
        return settingsLazy.value
    }

    /**
     * Each supplier is a named function object with its own changeQuickRedirect, so its body can
     * be patched apart from the holder's methods.
     */
    object EnableSupplier : () -> Boolean {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null


        override fun invoke(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129928)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return getSettings().enable
        }
    }

    object IntervalSupplier : () -> Long {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null


        override fun invoke(): Long {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129929)
            if (result.isSupported) {
                return result.result as Long
            }
            // The value is in milliseconds; the default provider gives 5000.
            return getSettings().intervalTimeMS
        }
    }

    object ToastSupplier : () -> String {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null


        override fun invoke(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129932)
            if (result.isSupported) {
                return result.result as String
            }
            val settings = getSettings()
            // A patch registered on HandleBackSettings can supply the toast text, checked with
            // this settings object as the receiver.
            val toastResult = PatchProxy.proxy(
                arrayOf<Any>(),
                settings,
                HandleBackSettings.changeQuickRedirect,
                false,
                129927
            )
            if (toastResult.isSupported) {
                return toastResult.result as String
            }
            // fall back to the bundled message when the settings carry none
            return settings._toastMsg ?: ResUtil.getString(R.string.back_toast_msg)
        }
    }

    object SettingsSupplier : () -> HandleBackSettings {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null


        override fun invoke(): HandleBackSettings {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129930)
            if (result.isSupported) {
                return result.result as HandleBackSettings
            }
            // This is the only place where the holder reads the settings store.
            return SettingsHolder.abSettings.mainBackConfig
        }
    }

}
