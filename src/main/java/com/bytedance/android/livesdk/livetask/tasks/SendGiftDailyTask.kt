package com.bytedance.android.livesdk.livetask.tasks

import android.util.Log
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.live.task.model.ProgressState
import app.live.task.ui.CommonTaskParams
import com.bytedance.ies.sdk.widgets.KVData

open class SendGiftDailyTask(taskParams: CommonTaskParams, taskInfo: ProgressState) : AbsRoomTask(taskParams), Observer<KVData> {
    companion object {
        /**
         * The task for the gift_daily state: it may start once the state is available and active,
         * counts every gift from the current completion up to the max, and stays registered until
         * the max is reached.
         */
        fun create(info: ProgressState, params: CommonTaskParams): SendGiftDailyTask =
            SendGiftDailyTask(params, info).apply {
                pendingSync = info.available
                pendingCancel = info.active
                completedCount = info.currentCompletion
                targetCount = info.maxCompletion
                finished = completedCount >= targetCount
                repeating = true
            }
    }

    override fun getTaskType(): Int {
        // Type 2 is what buildResult and countLiveData report for this task.
        return 2
    }

    override fun register() {
        super.register()
        // The subscription is added to the base disposables, so unregister in the base class
        // cancels it.
        taskParams.viewModel?.giftDailySubject?.subscribe {
            if (it.errNo == 0) {
                onTaskProgress()
                it.data?.let { rewardData ->
                    taskParams.viewModel?.widgetLiveData?.postValue(buildResult(rewardData))
                }
            } else{
                // A server error shows a toast only when it has tips and count is not 0;
                // otherwise it stays silent.
                if (!it.errTips.isNullOrEmpty() && it.count != 0){
                    ToastUtils.showToastWithContext(taskParams.context, it.errTips)
                }
            }
        }?.let {
            getDisposables().add(it)
        }

        // Gift success events arrive through dataCenter; without this observation the daily
        // request is never sent.
        taskParams.dataCenter.observe("data_gift_send_success", this)
    }

    override fun unregister() {
        super.unregister()
        taskParams.dataCenter.removeObserver(this)
    }

    //送礼成功需要告知服务器,对当前任务计数
    override fun onChanged(data: KVData?) {
        // The registered check drops events that arrive after unregister but before removeObserver
        // runs.
        if (registered && !data?.key.isNullOrEmpty() && data?.key == "data_gift_send_success"
                && data?.getData<Boolean>() == true){
            onGiftSendSuccess()
        }
    }

    private fun onGiftSendSuccess() {
        taskParams.viewModel?.requestGiftDailyTask()
        Log.d("livetask.debug", "onGiftSendSuccess ")
    }
}
