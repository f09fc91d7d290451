/*
 * Maps a consume_task_type string to a PreloadMode through a lookup table built once from each
 * constant's value.
 */
package app.preload.config

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class PreloadMode(val value: String) {
    PUSH("push"),
    PULL("pull");

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The table is keyed by value, so "push" and "pull" resolve. The lookup is case-sensitive,
         * so "PUSH" or null finds no entry.
         */
        private val valuesByName: Map<String, PreloadMode> = values().associateBy { it.value }

        // Unknown or missing values fall back to PULL
        @JvmStatic
        fun fromValue(value: String?): PreloadMode {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 137655)
            if (patchResult.isSupported) {
                return patchResult.result as PreloadMode
            }
            return valuesByName[value]
                ?: PULL
        }
    }
}
