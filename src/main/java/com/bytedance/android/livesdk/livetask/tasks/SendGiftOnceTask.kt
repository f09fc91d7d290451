package com.bytedance.android.livesdk.livetask.tasks

import android.util.Log
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.live.task.model.GiftOnceState
import app.live.task.ui.CommonTaskParams
import app.live.task.ui.SendGiftOnceCallback
import com.bytedance.ies.sdk.widgets.KVData

class SendGiftOnceTask(taskParams: CommonTaskParams, val taskInfo: GiftOnceState) : BaseOnceTask(taskParams), Observer<KVData> {
    companion object {
        /**
         * The task for the gift_once state: it may start once the state is available and active,
         * is done when completed, and with auto reports the gift without the dialog.
         */
        fun create(info: GiftOnceState, params: CommonTaskParams): SendGiftOnceTask =
            SendGiftOnceTask(params, info).apply {
                pendingSync = info.available
                pendingCancel = info.active
                finished = info.completed
                directReward = info.auto
            }
    }

    override fun getTaskType(): Int {
        // Type 1 is what buildResult and countLiveData report for this task.
        return 1
    }

    override fun register() {
        super.register()
        taskParams.viewModel?.giftOnceSubject?.subscribe {
            if (it.errNo == 0) {
                onTaskProgress()
                // Count 0 posts the award to the widget, 1 closes any open dialog and toasts, 2
                // only toasts; other values only count progress.
                when (it.count){
                    0 -> {
                        it.data?.let { rewardData ->
                            taskParams.viewModel?.widgetLiveData?.postValue(buildResult(rewardData))
                        }
                    }
                    1 -> {
                        dismissDialog()
                        it.data?.toastPrimary?.let { tips ->
                            ToastUtils.showToastWithContext(taskParams.context, tips)
                        }
                    }
                    2 -> {
                        it.data?.toastPrimary?.let { tips ->
                            ToastUtils.showToastWithContext(taskParams.context, tips)
                        }
                    }
                }

            } else{
                // As in the daily task, error tips are toasted only when count is not 0.
                if ((!it.errTips.isNullOrEmpty()) && it.count != 0){
                    ToastUtils.showToastWithContext(taskParams.context, it.errTips)
                }
            }
        }?.let {
            getDisposables().add(it)
        }

        taskParams.dataCenter.observe("data_gift_send_success", this)
    }

    override fun unregister() {
        super.unregister()
        taskParams.dataCenter.removeObserver(this)
    }

    //送礼成功需要告知服务器,对当前任务计数
    override fun onChanged(data: KVData?) {
        // Only a true value under the gift success key counts; other keys and false values are
        // ignored.
        if (registered && !data?.key.isNullOrEmpty() && data?.key == "data_gift_send_success"
                && data?.getData<Boolean>() == true){
            onGiftSendSuccess()
        }
    }

    private fun onGiftSendSuccess() {
        // With directReward the task is reported at once; otherwise a dialog is shown and
        // SendGiftOnceCallback gets this task.
        if (directReward){
            taskParams.viewModel?.requestGiftOnceTask(true, false)
        }else{
            showDialog(taskInfo, SendGiftOnceCallback(this))
        }
        Log.d("livetask.debug", "onGiftSendSuccess ")
    }

}
