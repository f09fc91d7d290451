/*
 * True only when the overseas system property reads "yes", in any case.
 */
package app.rifle.util

import app.battery.RomUtils

object RippleView {

    @JvmStatic
    fun isOverseas(): Boolean {
        return "yes".equals(RomUtils.getSystemProperty("ro.vivo.product.overseas"), ignoreCase = true)
    }
}
