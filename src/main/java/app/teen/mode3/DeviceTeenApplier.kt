/*
 * Runs on the UI thread after a device teen fetch succeeds. It turns teen mode on, stores and
 * persists the response, then calls the listener.
 */
package app.teen.mode3

import bolts.Continuation
import bolts.Task
import app.carplay.cache.SharePrefCache
import com.app.android.client.core.teen.mode.api.model.TeenResponse
import com.app.android.client.core.teen.mode.api.model.UserFetchListener
import appnav.GsonHelper

class DeviceTeenApplier(private val listener: UserFetchListener?) :
    Continuation<TeenResponse, Unit> {
    override fun then(task: Task<TeenResponse>) {
        TeenModeStore.isTeenMode = true

        TeenModeStore.updateResponse(task.result)
        SharePrefCache.inst().deviceTeenResponse.setCache(GsonHelper.toJson(task.result))

        // false marks the device result; TeenProfileApplier passes true for the logged-in profile.
        listener?.onFetched(false)
    }
}
