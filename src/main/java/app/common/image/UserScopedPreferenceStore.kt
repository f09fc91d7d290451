/*
 * A string key-value store backed by one map in the PluginProperty
 * "live_share_preference_storage". Every key is prefixed with the current room id and user id, so
 * entries from different rooms or accounts don't collide. get and put scope keys through
 * buildScopedKey, while clear replaces the whole map and drops every room's and user's entries at
 * once.
 */
package app.common.image

import app.common.util.room
import app.core.ServiceLocator
import app.live.room.KeyValueStore
import app.prefs.PluginProperty
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 按 roomId/userId 隔离的键值缓存。
 */
class UserScopedPreferenceStore(private val dataCenter: DataCenter) : KeyValueStore<String, String> {

    /**
     * The store starts from an empty HashMap, and one map holds the entries for all scopes.
     */
    private val storage =
        PluginProperty<MutableMap<String, String>>("live_share_preference_storage", HashMap())

    override fun get(key: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 44241)
        if (result.isSupported) {
            return result.result as String?
        }
        return storage.get()[buildScopedKey(key)]
    }

    override fun put(key: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 44242).isSupported) {
            return
        }
        // The map is changed in place and then handed back to the property through set.
        val map = storage.get()
        map[buildScopedKey(key)] = value
        storage.set(map)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44239).isSupported) {
            return
        }
        // A fresh empty map replaces everything, not only the current room's and user's keys.
        storage.set(HashMap())
    }

    fun buildScopedKey(key: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 44240)
        if (result.isSupported) {
            return result.result as String
        }
        // The room is read from the DataCenter on each call, so the scope follows whichever room
        // is current.
        val roomId = dataCenter.room().id
        val userService = ServiceLocator.getService(IUserService::class.java)
        // A missing user service or user falls back to id 0, so those calls share one scope per
        // room.
        val userId = userService?.user()?.currentUserId ?: 0L
        // For example, room 42, user 7 and key "tip" give "42_7_tip".
        return "${roomId}_${userId}_${key}"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
