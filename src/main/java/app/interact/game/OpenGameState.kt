/*
 * Supplies the state shared by both FenraZo state classes: playing and debug-ball flags, launch
 * outcome and progress, and the current open-platform app info. The companion looks up an instance
 * by the shared context name and exposes four task checks to Java callers as static methods.
 */
package app.interact.game

import app.live.interact.model.RoomFunctionStatus
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.findDataContextOfType
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable

abstract class OpenGameState: CompletableViewModel() {


    val isPlayingGame by createMutableNonNull(false)
    /**
     * Nullable, so null means "not reported yet", kept apart from an explicit false; the result
     * and progress members below work the same way.
     */
    val hasOpenGameLaunch by mutableNullable<Boolean>()
    val hasDebugFloatBallShow by createMutableNonNull(false)
    val openGameLaunchResult by mutableNullable<Boolean>()
    val openGameLaunchProgress by mutableNullable<Int>()
    val currentOpenPlatformAppInfo by mutableNullable<RoomFunctionStatus>()


    companion object {
        //按名称"FenraZoContext"查找实例
        fun current(): OpenGameState? {
            return findDataContextOfType("FenraZoContext", OpenGameState::class.java)
        }

        // Each of these four checks returns a constant false and reads no state.
        @JvmStatic
        fun hasRunningVideoTask(): Boolean = false

        @JvmStatic
        fun hasRunningCaptureTask(): Boolean = false

        @JvmStatic
        fun hasDeliverTask(): Boolean = false

        @JvmStatic
        fun hasPackageTask(): Boolean = false
    }
}
