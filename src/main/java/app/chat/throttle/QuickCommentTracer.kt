package app.chat.throttle

import com.bytedance.android.logsdk.format.Spm
import app.live.quickcomment.QuickCommentController
import app.common.util.StateMachine
import app.log.util.report

object QuickCommentTracer {
    fun logTransition(transition: StateMachine.StateEvent.PlayerStateChange<out QuickCommentController.State2, out QuickCommentController.Event2, out QuickCommentController.QuickCommentAction>) {
        val info = "current state is ${transition.from.name}" +
                ", to state is ${transition.to.name}" +
                ", event is ${transition.event.name}" +
                ", effect is ${transition.sideEffect?.name}"
        // The message joins the from and to states, the event and the optional effect, so one
        // report line captures a whole transition; the effect prints as null when absent.
        report(Spm.obtain("a100.a100.a309.a999").addArg("info", info),
            "QuickCommentTracer")
    }
}
