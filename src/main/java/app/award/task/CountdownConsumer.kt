/*
 * Turns each countdown tick into remaining time, end minus the tick, and writes it to the dialog's
 * subtitle, marked expired once that reaches zero.
 */
package app.award.task

import io.reactivex.functions.Consumer

import app.award.task.format.ExpireTimeFormatter
import app.live.message.TaskBannerInfo

class CountdownConsumer(
    private val dialog: IndividualTaskDialog,
    val end: Long,
    val task: TaskBannerInfo
) : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(left: Long) {
        // End 10 with tick 4 leaves 6; tick 10 leaves 0, which already counts as expired.
        val millsUntilFinished = end - left
        val countdownText = ExpireTimeFormatter
                .formatExpireText(dialog.context, millsUntilFinished,
                        task.isWatchTask, dialog.viewModel?.watchTask)
        dialog.updateSubtitle(millsUntilFinished <= 0, task, countdownText)
    }
}
