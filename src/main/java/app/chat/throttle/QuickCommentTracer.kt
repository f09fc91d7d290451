/*
 * Reports one quick-comment state transition as a single log event: the from-state, to-state,
 * event and side-effect names are joined into one info string and sent under a fixed Spm key.
 */
package app.chat.throttle

import com.bytedance.android.logsdk.format.Spm
import app.live.quickcomment.QuickCommentController
import app.common.util.StateMachine
import g.a.a.n.util.report

object QuickCommentTracer {
    fun logTransition(transition: StateMachine.StateEvent.PlayerStateChange<out QuickCommentController.State, out QuickCommentController.Event2, out QuickCommentController.QuickCommentAction>) {
        // With no side effect the string reads "effect is null", because Kotlin templates print
        // null literally.
        val info = "current state is ${transition.fromState.name}" +
                ", to state is ${transition.toState.name}" +
                ", event is ${transition.event.name}" +
                ", effect is ${transition.sideEffect?.name}"
        Spm.obtain("a100.a100.a309.a999").addArg("info", info)
            .report("QuickCommentTracer")
    }
}
