/*
 * Handles the reply to an audience-settings request. The reply is cast to an ApiResponse whose
 * data is a SwitchSettingsResponse, and each setting with key 1 pushes its status into the
 * KtvGroupViewModel given at construction. If the response, its data or its settings list is
 * missing, the call logs a debug line and returns without touching the view model.
 */
package app.ktv.challenge.view

import app.live.chatroom.proto.SwitchSettingsResponse
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AudienceSettingsConsumer<T>(@JvmField val settingsHolder: KtvGroupViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // A non-null value that is not an ApiResponse throws ClassCastException here.
        val response: ApiResponse<*>? = t as ApiResponse<*>?
        if (PatchProxy.`proxy`(arrayOf(response), this, changeQuickRedirect, false, 79045).`isSupported`) {
            return
        }
        val data = response?.data as SwitchSettingsResponse?
        val settingsCurrent = data?.settings ?: run {
            LogUtils.debug("garvinia_ktv", "getAudienceSettings null, invoke class :" + KtvGroupViewModel::class.java.simpleName)
            return
        }
        for (setting in settingsCurrent) {
            val key = setting.key
            // the setting with key 1 carries the link-mic status
            if (key == 1) {
                val settingValue = setting.value
                // Each matching entry overwrites the stored status, so with two key-1 entries the
                // later one wins. A null value is stored and forwarded as null.
                settingsHolder.sytaToStatus = settingValue?.status
                settingsHolder.updateSytaToState(settingsHolder.sytaToStatus)
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
