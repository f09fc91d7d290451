/*
 * Drives a task countdown message. Each tick fills the template's ## marker with the remaining
 * time and posts the result to the view model's message LiveData. At the end it either posts a
 * zero time or clears the growth task flag, depending on type.
 */
package app.live.growth.task

import android.os.CountDownTimer
import app.ui.util.TimeFormatter

/**
 * 任务倒计时.
 */
@Suppress("MagicNumber")
internal class TaskCountdown(
    private val viewModel: GrowthViewModel,
    private val type: Int,
    private val template: String,
    duration: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (template.contains("##")) {
            // Milliseconds are truncated to whole seconds, so 61999 ms is formatted as 61 seconds.
            val text = TimeFormatter.formatDuration(millisUntilFinished / 1000)
            viewModel.messageLiveData.postValue(template.replace("##", text))
        }
    }

    override fun onFinish() {
        // Types 2 and 3 end by clearing the task flag instead of posting a final time.
        if (type != 2 && type != 3) {
            viewModel.messageLiveData.postValue(template.replace("##", TimeFormatter.formatDuration(0)))
        } else {
            viewModel.setHasGrowthTask(false)
        }
    }
}
