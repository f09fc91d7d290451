/*
 * Maps a message scene to a color resource; every scene, null included, gets garvinia_hs_s41.
 */
package app.chat.message.color

import app.live.room.callback.MessageScene
import com.bytedance.android.live.interactivity.R

object SceneColorResolver {

    @JvmStatic
    fun getColorRes(scene: MessageScene?): Int {
        return R.color.garvinia_hs_s41
    }
}
