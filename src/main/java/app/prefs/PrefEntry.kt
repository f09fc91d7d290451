package app.prefs

import com.meituan.robust.ChangeQuickRedirect

/**
 * Pairs a key and value with the adapter; creating one touches no storage.
 */
class PrefEntry<T>(val key: String, val value: T, val adapter: PrefAdapter<T>) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
