/*
 * On click, opens a position edit dialog for the given index and the current room, closes the host
 * view, and logs a seat name edit.
 */
package app.live.interact.talk2

import android.view.View
import app.live.guest.connection.log.SeatNameLogger
import app.live.sytato.pk.dialog.EditSytatoPositionDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.jvm.internal.Ref

/**
 * @description:位置点击回调
 */
internal class ReportClickListener(private val owner: AudioTalkFragment,
                                   private val index: Int,
                                   private val flag: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(v: View?) {
        EditSytatoPositionDialog(
            owner.context!!,
            index,
            owner.roomViewModel?.currentRoom?.value as Room?,
            false
        ).show()
        owner.hostView?.dismiss()

        // When flag is set, the logged seat is anchorPosition itself; otherwise one is added, so
        // position 2 logs 3.
        SeatNameLogger.reportSeatNameEdit(
            if (flag.element) owner.anchorPosition else owner.anchorPosition + 1
        )
    }

}
