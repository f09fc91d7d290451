/*
 * Enumerates six content kinds, each carrying a fixed Long code from 0 to 5 in declaration order.
 */
package app.live.model3

import com.meituan.robust.ChangeQuickRedirect

enum class ContentType(val value: Long) {
    Normal(0L),
    ThirdParty(1L),
    Media(2L),
    Audio(3L),
    Screenshot(4L),
    Acquaintance(5L);
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
