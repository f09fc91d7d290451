package app.live.danmaku.report

import com.bytedance.android.live.base.service.IVSReportService

import app.core.message.event.base.MessageEvent
import app.core.room.util.getRoom
import app.core.ServiceLocator
import app.live.room.message.CommentMessageEvent

/**
 * Runs as a no-argument callback; the target must be a CommentMessageEvent or the cast below
 * throws ClassCastException.
 */
class CommentReportTask(private val state: CommentSendPresenter.Callback, private val target: MessageEvent) : () -> Unit {
    override fun invoke() {
        val presenter = state.presenter
        val messageEvent = target as CommentMessageEvent
        val context = state.view?.getViewContext()
        // Any missing service, data center, room or message ends the task quietly with nothing
        // reported.
        val service = ServiceLocator.getService(IVSReportService::class.java) ?: return
        val dataCenter = presenter.dataCenter ?: return
        val room = getRoom(dataCenter) ?: return
        val message = messageEvent.message ?: return
        val stage = presenter.room?.getEpisodeExtra()?.episodeMod?.episodeStage
        // Only episode stages 1 to 3 are reported
        val reportType = when (stage) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        // Stages other than 1, 2 or 3, including a null stage, map to 0 and are never sent.
        if (reportType != 0) {
            service.reportComment(
                room.getEpisodeExtra().episodeId,
                presenter.room?.id ?: 0L,
                message.messageId,
                message.getUser()?.secUid ?: "",
                message.getContent().toString(),
                reportType,
                message.getSendTime(),
                message.getUser()?.id ?: 0L,
                false,
                message.getExtra(),
                dataCenter,
                context
            )
        }
    }
}
