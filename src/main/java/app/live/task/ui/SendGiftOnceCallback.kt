/*
 * Award-dialog listener for a SendGiftOnceTask that turns both dialog buttons into a gift-once
 * task request on the task's view model; the two requests differ only in the second flag.
 */
package app.live.task.ui

import com.bytedance.android.livesdk.livetask.tasks.SendGiftOnceTask
import app.live.award.dialog.AwardDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SendGiftOnceCallback(private val task: SendGiftOnceTask) : AwardDialog.AwardDialogListener {
    override fun onConfirm() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80063).isSupported) {
            return
        }
        // Confirm passes true as the second flag and cancel passes false, with the first flag
        // false in both. When the task's params hold no view model, neither button does anything.
        task.taskParams.viewModel?.requestGiftOnceTask(false, true)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80064).isSupported) {
            return
        }
        task.taskParams.viewModel?.requestGiftOnceTask(false, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
