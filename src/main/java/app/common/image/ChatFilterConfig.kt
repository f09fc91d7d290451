/*
 * Holds a nullable label and an enabled flag, plus one shared fixed list of integer types.
 */
package app.common.image

import com.meituan.robust.ChangeQuickRedirect

class ChatFilterConfig {
    var label: String? = null

    var enabled: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val allowedTypes: List<Int> = listOf(1, 2, 3, 6, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16)
    }
}
