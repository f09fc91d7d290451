/*
 * Holds only a nullable static changeQuickRedirect field, initially null.
 */
package gift.filter.factory

class GiftFilterConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
