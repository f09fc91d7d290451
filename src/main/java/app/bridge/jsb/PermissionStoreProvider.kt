/*
 * Supplies the local key-value store used for bridge permission data, unless a loaded Robust patch
 * returns a different store.
 */
package app.bridge.jsb

import app.storage.kv.LocalDataManager
import app.live.sdk.storage.local.LocalDataStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object PermissionStoreProvider : () -> LocalDataStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): LocalDataStore {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5180)
        if (result.isSupported) {
            return result.result as LocalDataStore
        }
        // The store is looked up by this fixed name on every call, so all callers reach the same
        // named store through LocalDataManager.
        return LocalDataManager.getStore("__jsb_permission")
    }
}
