/*
 * Contract for a floating live window: show a room, reset its state, or stop it.
 */
package live.floatwindow

import com.bytedance.android.livesdkapi.depend.model.live.Room

interface FloatController {
    /**
     * 显示指定直播间。
     */
    fun showRoom(room: Room?)

    /**
     * 重置悬浮窗状态。
     */
    fun reset()

    /**
     * 停止悬浮窗。
     */
    fun stop()
}
