/*
 * Formats integer amounts for display by scaling them down and dropping a zero decimal part, and
 * keeps the soft keyboard from appearing for an input field. Each method first offers the call to
 * PatchProxy through changeQuickRedirect and runs its own body only when the proxy does not report
 * isSupported.
 */
package app.live.recharge

import android.app.Activity
import android.widget.EditText
import app.common.util.TextFormatUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Static utility class for formatting recharge-related values:
 * prices, number formatting, and keyboard disabling.
 */
object ChargeFormatter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun formatCustomDeal(value: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31281)
        if (result.isSupported) {
            return result.result as String
        }
        // Divides by 10: 120 gives "12", while 125 has a remainder and goes through one-decimal
        // formatting to give "12.5".
        return if (value % 10 == 0) {
            (value / 10).toString()
        } else TextFormatUtils.format("%.1f", value / 10.0f)
    }

    fun formatDefaultPrice(value: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31283)
        if (result.isSupported) {
            return result.result as String
        }
        // Divides by 100: 600 gives "6", while 650 keeps two decimals and gives "6.50".
        return if (value % 100 == 0) {
            (value / 100).toString()
        } else TextFormatUtils.format("%.2f", value / 100.0f)
    }

    fun disableSoftKeyboard(editText: EditText?, activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(editText, activity), this, changeQuickRedirect, false, 31278).isSupported) {
            return
        }
        // The window mode is set before the reflective call, so it stays applied even when that
        // call fails.
        activity.window.setSoftInputMode(3)
        // setShowSoftInputOnFocus is reached by reflection; any exception from the lookup or the
        // invoke, including one caused by a null editText, is printed and swallowed.
        try {
            val setSoftInputShownOnFocus = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setSoftInputShownOnFocus.isAccessible = true
            setSoftInputShownOnFocus.invoke(editText, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
