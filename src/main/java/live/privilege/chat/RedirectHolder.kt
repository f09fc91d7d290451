package live.privilege.chat

import android.app.Dialog
import android.content.Context
import app.award.task.IndividualTaskDialog
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The profit component's dialog module.
 */
class RedirectHolder {

    /**
     * Gives the room's profit context the dialog that the individual task panel schema opens
     * (IndividualTaskPanelHandler reads dialogProvider): each call builds a new task dialog, as
     * the task plugin's own createDialog does.
     */
    fun providesProfitDialog(
        context: Context,
        profitContext: ProfitContext,
        roomContext: LiveRoomViewModel,
        dataCenter: DataCenter
    ): DefaultHolder {
        profitContext.dialogProvider.value = object : ProfitContext.DialogProvider {
            override fun createDialog(context: Context): Dialog = IndividualTaskDialog.create(context = context)
        }
        return DefaultHolder.instance
    }
}
