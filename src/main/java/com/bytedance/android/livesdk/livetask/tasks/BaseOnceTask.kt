/*
 * Adds an award dialog to a task. showDialog builds the dialog from the task state and shows it
 * unless one is already showing. dismissDialog closes a visible dialog. unregister also closes it
 * and drops the reference, so a later showDialog creates a new one.
 */
package com.bytedance.android.livesdk.livetask.tasks

import app.live.award.dialog.AwardDialog
import app.live.task.model.TaskState
import app.live.task.ui.CommonTaskParams

/**
 * 一次性任务，任务完成需要弹窗反馈用户
 */
abstract class BaseOnceTask(taskParams: CommonTaskParams) : AbsRoomTask(taskParams) {
    var dialog : AwardDialog? = null

    override fun unregister() {
        super.unregister()

        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialog = null
        }
    }

    // 关闭正在显示的弹窗
    fun dismissDialog(){
        if (dialog?.isShowing != true){
            return
        }
        dialog?.dismiss()
    }

    fun showDialog(taskInfo: TaskState, callback : AwardDialog.AwardDialogListener){
        // A call while a dialog is visible is ignored, so the first dialog and its callback stay
        // in place.
        if (dialog?.isShowing == true){
            return
        }

        val awardData = AwardDialog.AwardDialogData(getTaskType(),
            taskInfo.amount, taskInfo.amountType, taskInfo.popupPrimary,
            taskInfo.popupSecondary, taskInfo.popupButton
        )
        dialog = AwardDialog(taskParams.context, taskParams.viewModel, taskParams.dataCenter, awardData, callback)
        dialog?.show()
    }
}
