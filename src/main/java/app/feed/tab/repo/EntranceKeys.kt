/*
 * Derives KeyProvider key strings from an entrance name by adding a prefix: "new_tab_key_" for
 * tabKey and "new_extra_key_" for extraKey. For example, "square" yields "new_tab_key_square" and
 * "new_extra_key_square". Each method first asks PatchProxy and returns its result when supported.
 */
package app.feed.tab.repo

import app.feed.tab.key.KeyProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EntranceKeys(_entrace: String) : KeyProvider {

    /**
     * Each call reads this mutable field, so changing it changes the keys returned afterwards.
     */
    @JvmField
    var entrance: String = _entrace

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun tabKey(): String {
        val proxy = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            59238
        )
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            return "new_tab_key_" + entrance
        }
    }

    override fun extraKey(): String {
        val proxy = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            59236
        )
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            return "new_extra_key_" + entrance;
        }
    }
}
