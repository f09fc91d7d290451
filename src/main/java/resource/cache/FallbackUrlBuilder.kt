/*
 * Holds one shared singleton, a volatile loaded flag and a patch redirect field, and defines no
 * behavior.
 */
package resource.cache

import com.meituan.robust.ChangeQuickRedirect

class FallbackUrlBuilder {
    companion object {
        @JvmField
        @Volatile
        var loaded = false

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = FallbackUrlBuilder()
    }
}
