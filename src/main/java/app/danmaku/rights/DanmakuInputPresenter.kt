/*
 * Sends a danmaku from the send button using the text, font color and character held in fields.
 * onLoad seeds the text, and onChanged refreshes all three fields from the observed data-center
 * keys. sendDanmu looks up the send action in the data center at each send and then signals the
 * keyboard subject. Completion is handled by SendCompleteConsumer on the rights subject, which is
 * disposed through autoDispose.
 */
package app.danmaku.rights

import android.view.View
import app.episode.model.CommentRole
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse.FontColorConfig
import com.bytedance.ies.sdk.widgets.KVData

class DanmakuInputPresenter : DanmuInputWidgetBase() {
    lateinit var btnSend: View
    /**
     * Null until a "danmuColor" or "danmuCharacter" update arrives, and passed to the send action
     * as it is.
     */
    var fontColorConfig: FontColorConfig? = null
    var characterConfig: CommentRole? = null
    var inputText: String? = null
    override fun onLoad(inputWidget: InputWidget) {
        super.onLoad(inputWidget)
        inputText = dataCenter?.get<String>("VSInputInitText")
        btnSend = getContainerView().findViewById(R.id.btn_send)
        btnSend.setOnClickListener(
            debounceClick(onClick = {
                sendDanmu(this)
            })
        )
        (callerContext?.rightsSubject?.`as`(autoDispose()))?.subscribe(SendCompleteConsumer(this))
    }

    override fun getObservedKeys(): List<String> {
        return listOf(
            "danmuColor",
            "danmuInput",
            "danmuCharacter"
        )
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }
        when (kvData.key) {
            "danmuColor" -> this.fontColorConfig = kvData.getData<FontColorConfig>()
            "danmuInput" -> this.inputText = kvData.getData<String>()
            "danmuCharacter" -> this.characterConfig = kvData.getData<CommentRole>()
        }
    }

    companion object {
        fun sendDanmu(danmuInputPresenter: DanmakuInputPresenter) {
            // Blank or null text, for example "   ", skips both the send and the keyboard signal.
            if (!danmuInputPresenter.inputText.isNullOrBlank()) {
                danmuInputPresenter.dataCenter?.run {
                    val vSSendDanmuAction =
                        get<(String, FontColorConfig?, CommentRole?) -> Unit>("VSSendDanmuAction")
                    // If no action is stored, nothing is sent, yet the keyboard subject below
                    // still receives true.
                    vSSendDanmuAction?.invoke(
                        danmuInputPresenter.inputText!!,
                        danmuInputPresenter.fontColorConfig,
                        danmuInputPresenter.characterConfig
                    )
                }
                danmuInputPresenter.callerContext?.keyboardSubject?.onNext(true)
            }
        }
    }
}
