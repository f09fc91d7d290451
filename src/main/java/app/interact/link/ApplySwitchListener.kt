/*
 * Sends a changed "accept only followers" toggle to the server for the room's link settings, and
 * saves the new value locally only after the request succeeds. The dialog's scene picks both the
 * request keys and the preference that is written. Scene 3 uses the audio-chat keys and scene 1
 * the big-party keys. Any other scene sends only the scene field and writes nothing locally.
 */
package app.interact.link

import android.widget.CompoundButton
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.HashMap
import live.util2.LiveUtils

/**
 * 申请上台的开关监听
 */
class ApplySwitchListener(private val fragment: PermissionSettingDialog) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The boolean goes to the proxy as a byte, 1 or 0. If the proxy reports the call as
        // supported, the method returns at once and nothing below runs.
        if (PatchProxy.proxy(
                arrayOf<Any>(buttonView, (if (isChecked) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                21779
            ).isSupported
        ) {
            return
        }
        // Example: scene 3 with the switch turned on gives a map of scene=3,
        // audio_chat_only_accept_follower_apply=true, and the current audio verify setting.
        val settings = HashMap<String, Any?>()
        settings["scene"] = fragment.scene
        when (fragment.scene) {
            3 -> {
                settings["audio_chat_only_accept_follower_apply"] = isChecked
                // The verify flag is not changed by this switch. It is sent again with whatever
                // value is stored now, next to the changed follower flag.
                settings["audio_chat_accept_need_verified"] =
                    LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.get()
            }
            1 -> {
                settings["big_party_only_accept_follower_apply"] = isChecked
                settings["big_party_accept_need_verified"] =
                    LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.get()
            }
        }
        // The disposable is added to the fragment's set so that closing the dialog can cancel the
        // request. The error consumer ignores a failed request, so it leaves the local flag as it
        // was.
        val disposable = NetworkManager.getInstance()
            .getService(LinkApi::class.java)
            .updateSetting(fragment.room.id, settings)
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<ApiResponse<Void>?> {
                override fun accept(apiResponse: ApiResponse<Void>?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(apiResponse),
                            this,
                            changeQuickRedirect,
                            false,
                            21778
                        ).isSupported
                    ) {
                        return
                    }
                    // fragment.scene is read again when the response arrives, so this branch
                    // follows its value at that moment.
                    when (fragment.scene) {
                        3 -> {
                            LiveUtils.appendMapAndLog(
                                LiveUtils.newBuilder("audioTalk update_setting "),
                                settings,
                                "garvinia_link"
                            )
                            // isChecked is the value from the click, so the stored preference
                            // changes only on success.
                            LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.set(isChecked)
                        }
                        1 -> {
                            LiveUtils.appendMapAndLog(
                                LiveUtils.newBuilder("evroNex update_setting "),
                                settings,
                                "garvinia_link"
                            )
                            LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.set(isChecked)
                        }
                    }
                }
            }, Consumer<Throwable> { })
        fragment.disposables.add(disposable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
