/*
 * Fetches one channel's list on the IO dispatcher, then sets the owning view model's LiveData back
 * on the caller's context: loading goes off, then state is 0 with the channels, -1 for an empty
 * list, or -2 with an empty list after a failure.
 */
package app.discovery.feed

import app.thread2.AppDispatchers
import kotlinx.coroutines.withContext

class RequestChannelInfoCoroutine(private val viewModel: TeenChannelListViewModel, private val channelId: Int, private val refreshing: Boolean) {
    suspend fun run() {
        val result = withContext(AppDispatchers.ioDispatcher) {
            try {
                viewModel.api.getChannelListV2(channelId).get()
            } catch (ex: Exception) {
                null
            }
        }
        // Any exception from the request becomes null, so every failure lands in the -2 branch.
        if (result != null) {
            viewModel.loadingLiveData.value = false
            if (result.channelList.isEmpty()) {
                viewModel.stateLiveData.value = -1
            } else {
                viewModel.stateLiveData.value = 0
                viewModel.mutableChannels.value = Pair(refreshing, result.channelList.toList())
            }
        } else {
            viewModel.loadingLiveData.value = false
            viewModel.mutableChannels.value = Pair(refreshing, arrayListOf())
            viewModel.stateLiveData.value = -2
        }
    }
}
