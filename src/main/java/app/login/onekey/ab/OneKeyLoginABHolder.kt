/*
 * Reads the one-key login settings once, on first use, and returns that same cached value on every
 * later call.
 */
package app.login.onekey.ab

import app.settings.core.SettingsHolder

object OneKeyLoginABHolder {

    private val lazyAb = lazy {
        SettingsHolder.awemeSettings.xiaoduOneKeyLoginData
    }

    fun isEnabled(): Boolean {
        return getAb().enable
    }

    fun getAb(): OneKeyLoginAB {
        return lazyAb.value
    }
}
