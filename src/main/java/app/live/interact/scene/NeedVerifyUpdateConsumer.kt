/*
 * Success callback for the need-verify switch. It logs the request map, stores needVerify as the
 * local verify setting, and then posts VoiceTalkVerifyModeChangeEvent. Event subscribers therefore
 * find the setting already updated. It runs only after the server accepts the update.
 */
package app.live.interact.scene

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils
import app.events.EventBus
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.event.VoiceTalkVerifyModeChangeEvent
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

class NeedVerifyUpdateConsumer(
    val map: HashMap<String, Any>,
    val needVerify: Boolean
) : Consumer<ApiResponse3<Void>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<Void>?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 24490).isSupported) {
            return
        }
        LogUtils.info("garvinia_link", "audioTalk update_setting $map")
        LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.setValue(needVerify)
        EventBus.getInstance().post(VoiceTalkVerifyModeChangeEvent(needVerify))
    }
}
