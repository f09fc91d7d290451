package app.chat.throttle

import com.bytedance.android.logsdk.format.Spm
import app.live.quickcomment.MessageBatch
import g.a.a.n.util.report

/**
 * Logs when a quick comment batch is shown and when it disappears (with how long it was visible),
 * through the same Spm report as QuickCommentTracer.
 */
object QuickCommentEventLogger {
    fun logShow(batch: MessageBatch) {
        Spm.obtain("a100.a100.a309.a999").addArg("event", "quick_comment_show")
            .addArg("type", batch.type?.name ?: "")
            .addArg("count", batch.messages.size.toString())
            .report("QuickCommentEventLogger")
    }

    fun logDisappear(batch: MessageBatch, durationMs: Long) {
        Spm.obtain("a100.a100.a309.a999").addArg("event", "quick_comment_disappear")
            .addArg("type", batch.type?.name ?: "")
            .addArg("duration", durationMs.toString())
            .report("QuickCommentEventLogger")
    }
}
