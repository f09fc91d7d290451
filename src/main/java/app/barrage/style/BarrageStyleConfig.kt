/*
 * Builds per-message barrage style values through Factory.createStyle, which is the only way to
 * construct BarrageStyleConfig because its constructor is private.
 */
package app.barrage.style

import android.graphics.Color
import app.common.util.ScreenUtils2
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import app.live.chatroom.proto.MessageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BarrageStyleConfig private constructor(val alpha: Float, val backgroundColor: Int, val strokeWidth: Int) {

    companion object Factory {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createStyle(message: MessageInfo, danmakuSettingConfig: BarrageAvatarStyle): BarrageStyleConfig {
            val proxyResult = PatchProxy.proxy(arrayOf(message, danmakuSettingConfig), this, changeQuickRedirect, false, 67776)
            if (proxyResult.isSupported) {
                return proxyResult.result as BarrageStyleConfig
            } else if (message.isFromSelf) {
                return BarrageStyleConfig(ScreenUtils2.dpToPx(0.5f), Color.parseColor("#BF000000"), 0)
            } else {
                return BarrageStyleConfig(ScreenUtils2.dpToPx(0.5f), Color.parseColor("#BF000000"), 0)
            }
        }
    }
}
