/*
 * Sends a comment report for the event's message through IVSReportService, using the presenter's
 * data center and view context. Each lookup in the chain from service to data center to room to
 * message ends the task silently when its result is null.
 */
package app.live.danmaku.report

import com.bytedance.android.live.base.service.IVSReportService

import app.gift.message3.RoomUtils
import app.core.ServiceLocator
import app.live.events.ReportVSMsgEvent

/**
 * Runs as a no-argument callback; reports the message that the target event carries.
 */
class CommentReportTask(private val state: CommentSendPresenter, private val target: ReportVSMsgEvent) : () -> Unit {
    override fun invoke() {
        val presenter = state
        // The context may be null and is passed to reportComment as it is, unlike the values
        // checked below.
        val context = presenter.view?.context
        val service = ServiceLocator.getService(IVSReportService::class.java) ?: return
        val dataCenter = presenter.dataCenter ?: return
        val room = RoomUtils.getRoom(dataCenter) ?: return
        val message = target.textMessage ?: return
        // Read from the room's episode extra; a missing extra or mod gives null, so no report is
        // sent. Each reportable stage maps to the same number, e.g. stage 2 sends type 2.
        val stage = room.getEpisodeExtra()?.episodeMod?.episodeStage
        // Only episode stages 1 to 3 are reported
        val reportType = when (stage) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        if (reportType != 0) {
            // A missing sender falls back to an empty secUid and id 0, and a null extra to an
            // empty string.
            service.reportComment(
                room.getEpisodeExtra()?.id,
                room.id,
                message.messageId,
                message.user?.secUid ?: "",
                message.text.toString(),
                reportType,
                message.refMessageId,
                message.user?.id ?: 0L,
                false,
                message.extra ?: "",
                dataCenter,
                context
            )
        }
    }
}
