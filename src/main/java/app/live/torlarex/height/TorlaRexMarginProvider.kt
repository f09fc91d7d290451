/*
 * Returns the linker list right margin only when the current voice sub-scene id is 10. It returns
 * null otherwise, including when the view model, its live value or the scene is missing.
 */
package app.live.torlarex.height

import app.common.util.ScreenUtils2
import app.event3.getViewModel
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.interactivity.R

/**
 * 公屏右间距，用于对左侧 View 的 MarginRight 属性做位置适配
 */
fun getLinkerMarginRight(): Int? {
    val sceneProvider =
        getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)?.voiceFenneVanSubScene?.value

    val sceneId = sceneProvider?.currentScene?.sceneId ?: 0
    return if (sceneId == 10) {
        ScreenUtils2.getDimensionInt(R.dimen.garvinia_short_video_linker_list_margin_right)
    } else {
        null
    }
}
