/*
 * On each emitted value, reads the interactive-audio flag from the tetris's data center and passes
 * it to setRadioInteract. PatchProxy redirects may replace the consumer or the setter call.
 */
package app.banner.tetris

import app.live.event.BoolParam
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRightBottomBannerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class InteractAudioConsumer<T>(
    private val tetris: PortraitRightBottomBannerTetris
) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Any) {
        val it = it as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 41654).isSupported) {
            // A missing data center or a null lookup result falls back to false. BoolParam(false)
            // is passed to get as the default for the key.
            val enabled = this.tetris.dataCenter?.get(
                "cmd_interact_audio",
                BoolParam(false)
            )?.enabled ?: false
            // The flag travels to the redirect as byte 1 for true or 0 for false.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this.tetris, java.lang.Byte.valueOf((if (enabled) 1 else 0).toByte())),
                    null,
                    PortraitRightBottomBannerTetris.changeQuickRedirect,
                    true,
                    41674
                ).isSupported
            ) {
                this.tetris.setRadioInteract(enabled)
            }
        }
    }
}
