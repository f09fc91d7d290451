/*
 * Shared holder, taken per activity by the dialog, for the current watch task and the latest
 * loaded task.
 */
package app.award.task

import com.bytedance.android.livesdk.individualtask.tasks.IndividualTaskManager
import com.bytedance.ies.sdk.widgets.NextLiveData

import app.common.util.viewmodel.BaseViewModel
import app.live.message.TaskBannerInfo

class IndividualTaskViewModel : BaseViewModel() {
    var watchTask: IndividualTaskManager.IndividualWatchTask? = null
    val taskLiveData = NextLiveData<TaskBannerInfo>()
}
