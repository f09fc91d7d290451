/*
 * Runs after a need-verify settings update succeeds. For the dialog's scene, it logs the sent map,
 * stores needVerify in local settings and posts a verify-mode change event on the EventBus, and
 * then shows the tick image for the chosen option. Scene 3 maps to AUDIO_TALK_NEED_VERIFY and
 * VoiceTalkVerifyModeChangeEvent, and scene 1 maps to VIDEO_TALK_NEED_VERIFY and
 * EvroNexVerifyModeChangeEvent. The map comes through a Ref.ObjectRef, so the log shows whatever
 * the ref holds when the response arrives.
 */
package app.interact.link

import android.view.View
import android.widget.ImageView
import app.events.EventBus
import app.live.event.EvroNexVerifyModeChangeEvent
import app.live.event.VoiceTalkVerifyModeChangeEvent
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.HashMap
import kotlin.jvm.internal.Ref
import live.util2.LiveUtils

/**
 * 审核设置更新成功后，保存到本地并刷新选中状态
 */
class ApplyUpdateConsumer<T>(
    private val fragment: PermissionSettingDialog,
    private val settingsRef: Ref.ObjectRef<HashMap<String, Any>>,
    private val needVerify: Boolean
) : Consumer<ApiResponse<Void>?> {
    override fun accept(apiResponse: ApiResponse<Void>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(apiResponse),
                this,
                changeQuickRedirect,
                false,
                21782
            ).isSupported
        ) {
            return
        }
        // Other scenes skip storage and events, but they still update the two images below.
        when (fragment.scene) {
            3 -> {
                LiveUtils.appendMapAndLog(
                    LiveUtils.newBuilder("audioTalk update_setting "),
                    settingsRef.element,
                    "garvinia_link"
                )
                // The value is stored before the event is posted, so a subscriber that reads the
                // setting gets the new value.
                LiveSettingKeys2.AUDIO_TALK_NEED_VERIFY.set(needVerify)
                EventBus.getInstance().post(VoiceTalkVerifyModeChangeEvent(needVerify))
            }
            1 -> {
                LiveUtils.appendMapAndLog(
                    LiveUtils.newBuilder("evroNex update_setting "),
                    settingsRef.element,
                    "garvinia_link"
                )
                LiveSettingKeys2.VIDEO_TALK_NEED_VERIFY.set(needVerify)
                EventBus.getInstance().post(EvroNexVerifyModeChangeEvent(needVerify))
            }
        }
        // Afterwards exactly one of iv_need_apply and iv_no_need_apply is visible. The !! throws
        // if the dialog lacks either view.
        if (needVerify) {
            val needApply: ImageView = fragment.findViewById<ImageView>(R.id.iv_need_apply)!!
            needApply.setVisibility(View.VISIBLE)
            val noNeedApply: ImageView = fragment.findViewById<ImageView>(R.id.iv_no_need_apply)!!
            noNeedApply.setVisibility(View.GONE)
        } else {
            val needApply: ImageView = fragment.findViewById<ImageView>(R.id.iv_need_apply)!!
            needApply.setVisibility(View.GONE)
            val noNeedApply: ImageView = fragment.findViewById<ImageView>(R.id.iv_no_need_apply)!!
            noNeedApply.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
