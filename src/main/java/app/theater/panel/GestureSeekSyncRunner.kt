/*
 * Resets the panel, then marks the gesture as handled only if the panel state, read after that
 * reset, is still SEEKING.
 */
package app.theater.panel

import com.ss.android.ugc.aweme.theater.ui.panel.gesture.GestureCalc

/**
 * 手势回调：
 *   - 调用 [LandscapePlayerFragment.reset]；
 *   - 若当前仍在 SEEKING，标记 [GestureCalc.handled]。
 */
internal class GestureSeekSyncRunner(
    private val panel: LandscapePlayerFragment,
    private val gesture: GestureCalc
) {
    fun sync() {
        panel.reset()
        if (panel.panelState == LandscapePlayerFragment.PanelState.SEEKING) {
            gesture.handled = true
        }
    }
}
