/*
 * Maps integer codes to bar styles and back; fromString parses the text and then reuses fromValue,
 * so both lookups share one matching rule.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Bar styles, each identified by an integer value.
 */
enum class BarStyle(@JvmField val value: Int) {
    IMMERSIVE(1),

    GRADUAL_CHANGE(2),

    NORMAL(3);

    fun getVALUE(): Int = value

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun fromValue(value: Int): BarStyle? {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 107836)
            if (result.isSupported) {
                return result.result as BarStyle?
            }
            // Searches the three constants in order; an unknown code such as 4 yields null rather
            // than throwing.
            return values().find { value == it.getVALUE() }
        }

        fun fromString(value: String): BarStyle? {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 107835)
            if (result.isSupported) {
                return result.result as BarStyle?
            }
            // Non-numeric text gives null before any lookup, while "2" resolves to GRADUAL_CHANGE.
            return value.toIntOrNull()
                    ?.let { fromValue(it) }
        }
    }
}
