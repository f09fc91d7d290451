/*
 * Resolves message text colours from colour resources. Each getter ignores its scene argument and
 * returns one fixed resource colour, so every scene gets the same value.
 */
package live.chat.color

import app.common.util.ResUtil
import app.live.room.callback.MessageScene
import com.bytedance.android.live.message.R

/** 消息文本颜色.  */
object MessageColors {
    /**
     * Unlike the other getters, scene has no default here, so callers must pass it explicitly,
     * even if only as null.
     */
    fun getSpecialColor(scene: MessageScene?): Int {
        return ResUtil.getColor(R.color.garvinia_text_message_special_color)
    }

    fun getMediumColor(scene: MessageScene? = null): Int {
        return ResUtil.getColor(R.color.garvinia_text_message_medium_color)
    }

    fun getHeightColor(scene: MessageScene? = null): Int {
        return ResUtil.getColor(R.color.garvinia_text_message_height_color)
    }

    fun getLowColor(scene: MessageScene? = null): Int {
        return ResUtil.getColor(R.color.garvinia_text_message_low_color)
    }
}
