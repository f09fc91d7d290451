/*
 * Shortens a string longer than maxLength chars to a prefix plus ellipsis, keeping whole any code
 * point, such as a two-char emoji, that straddles the cut.
 */
package app.ui.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 解决emoji等占两个char终点在中间的问题，取最近的终点
 */
object TextEllipsizer {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun ellipsize(content: String, maxLength: Int, ellipsis: String = "..."): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(content, maxLength, ellipsis), null, changeQuickRedirect, true, 86156);
        if (patch.isSupported) {
            return patch.result as String
        }

        if (content.length > maxLength) {
            val charCount = content.codePointCount(0, content.length)
            if (charCount > 0) {
                IntRange(1, charCount).forEach { i ->
                    val beforeOffset = content.offsetByCodePoints(0, i - 1)
                    val currentOffset = content.offsetByCodePoints(0, i)
                    // Example: a, b, a two-char emoji at offsets 2 to 4, c, with maxLength 3: i =
                    // 3 matches, giving the first four chars plus ellipsis. A straddling last code
                    // point returns the whole string without one.
                    if (beforeOffset < maxLength && currentOffset > maxLength) {
                        return content.substring(0, currentOffset) + if (i < charCount) ellipsis else ""
                    }
                }
            }

            return content.substring(0, maxLength) + ellipsis
        }

        return content
    }
}
