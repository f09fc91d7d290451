/*
 * Posts the data from a fetched task config to taskStatusLiveData, then hands the same data to
 * TaskStatusReporter.
 */
package app.live.award.dialog

import app.live.task.model.LiveTaskResponse
import io.reactivex.functions.Consumer

class TaskConfigConsumer<T>(val viewModel: RapidTaskViewModel): Consumer<LiveTaskResponse> {
    override fun accept(response: LiveTaskResponse) {
        viewModel.taskStatusLiveData.postValue(response.data)
        TaskStatusReporter.instance.reportTaskConfig(response.data)
    }
}
