/*
 * Describes the look of a barrage's backing box: a corner radius in pixels, a fill colour and a
 * stroke colour. Only the companion's two factories can build one, since the constructor is
 * private, and callers pass a message or a gift along with the current BarrageSettings.
 */
package live.vsdanmaku.style

import android.graphics.Color
import app.barrage.gift.GiftInfo
import app.common.util.ScreenUtils2
import app.live.chatroom.proto.MessageInfo
import app.live.danmaku.gift.getSingleColor
import app.live.danmaku.gift.isMultiColor

class DanmakuBackground private constructor(
    val cornerRadius: Float,
    val backgroundColor: Int,
    val strokeColor: Int
) {
    companion object BackgroundFactory {
        fun create(message: MessageInfo, danmakuSettingConfig: BarrageSettings): DanmakuBackground {
            // A message counts as coloured when it is multi-colour or its single colour for these
            // settings is not -1. Either branch yields a 0.5 dp radius, a translucent black fill
            // and a transparent stroke.
            return if (message.isMultiColor() || message.getSingleColor(danmakuSettingConfig) != -1) {
                DanmakuBackground(
                    cornerRadius = ScreenUtils2.dpToPx(0.5f),
                    backgroundColor = Color.parseColor("#BF000000"),
                    strokeColor = Color.TRANSPARENT
                )
            } else {
                DanmakuBackground(
                    cornerRadius = ScreenUtils2.dpToPx(0.5f),
                    backgroundColor = Color.parseColor("#BF000000"),
                    strokeColor = Color.TRANSPARENT
                )
            }
        }

        /**
         * The background of a gift barrage (GiftDanmakuViewHolder.bind): the same plain one that
         * [create] gives a message, as a gift has no colour tags.
         */
        fun getStyle(gift: GiftInfo, danmakuSettingConfig: BarrageSettings): DanmakuBackground {
            return DanmakuBackground(
                cornerRadius = ScreenUtils2.dpToPx(0.5f),
                backgroundColor = Color.parseColor("#BF000000"),
                strokeColor = Color.TRANSPARENT
            )
        }
    }
}
