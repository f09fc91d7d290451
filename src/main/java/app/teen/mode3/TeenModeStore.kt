/*
 * Holds the process-wide teen-mode state: a flag, the latest device teen response and the change
 * listeners. loadCachedResponse fills the response from preferences. fetchTeenMode sends the
 * profile or device request by login state. updateResponse swaps in a new response, notifies
 * listeners and persists it.
 */
package app.teen.mode3

import bolts.Task
import app.carplay.cache.SharePrefCache
import com.app.android.client.core.teen.mode.api.model.TeenResponse
import com.app.android.client.core.teen.mode.api.model.TeenStateListener
import com.app.android.client.core.teen.mode.api.model.UserFetchListener
import appnav.GsonHelper
import com.ss.android.ugc.aweme.profile.api.UserManager
import java.util.concurrent.CopyOnWriteArrayList

object TeenModeStore {

    @JvmField
    var isTeenMode = false

    /** Whether the teen user's profile has been pulled from the server in this process. */
    @Volatile
    var isPulledUserInfo = false

    /**
     * Null until loaded from preferences or set by updateResponse; TeenModeManager reads it when
     * logged out.
     */
    @JvmField
    var cachedResponse: TeenResponse? = null

    @JvmField
    val listeners: MutableList<TeenStateListener> = CopyOnWriteArrayList<TeenStateListener>()

    fun addListener(listener: TeenStateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: TeenStateListener) {
        listeners.remove(listener)
    }

    fun loadCachedResponse() {
        // Keeps a response already in memory, so the stored copy never replaces a newer one.
        if (cachedResponse != null) return

        val cachedStr = SharePrefCache.inst().deviceTeenResponse.getCache()
        // Skips parsing an empty string; a parse failure is only printed and leaves cachedResponse
        // null.
        if (cachedStr.isNotEmpty()) {
            try {
                cachedResponse = GsonHelper.fromJson(cachedStr, TeenResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchTeenMode(listener: UserFetchListener?) {
        if (UserManager.inst().isLogin) {
            // onSuccess runs the applier only when the fetch succeeds, so on failure nothing
            // changes and the listener is not called.
            Task.call(TeenProfileFetcher).onSuccess(TeenProfileApplier(listener), Task.UI_THREAD_EXECUTOR)
        } else {
            Task.call(DeviceTeenFetcher).onSuccess(DeviceTeenApplier(listener), Task.UI_THREAD_EXECUTOR)
        }
    }

    fun updateResponse(response: TeenResponse) {
        val oldScheme = cachedResponse
        cachedResponse = response

        // Listeners get the previous response, which may be null, together with the new one.
        for (listener in listeners) {
            listener.onChanged(oldScheme, response)
        }

        SharePrefCache.inst().deviceTeenResponse.setCache(GsonHelper.toJson(cachedResponse))
    }
}
