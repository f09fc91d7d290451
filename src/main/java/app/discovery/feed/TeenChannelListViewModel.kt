package app.discovery.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ss.android.ugc.aweme.discovery.dataclass.Channel
import com.ss.android.ugc.aweme.discovery.network.ChannelListApi
import app.net.retrofit.ClientFactory

class TeenChannelListViewModel : TeenBaseViewModel() {
    val api = ClientFactory.createRetrofit("https://api.example")
        .create(ChannelListApi::class.java)
    /**
     * First of the pair tells observers whether the list replaces the old one on refresh or is
     * appended.
     */
    val mutableChannels = MutableLiveData<Pair<Boolean, List<Channel>>>()
    val channels: LiveData<Pair<Boolean, List<Channel>>> = mutableChannels

    /**
     * Asks for the channel list of [channelId] (the discovery type); the result is posted to
     * [channels] with [refreshing], and the state to stateLiveData.
     */
    fun loadChannels(channelId: Int, refreshing: Boolean) {
        loadingLiveData.value = true
        viewModelScope.launch {
            RequestChannelInfoCoroutine(this@TeenChannelListViewModel, channelId, refreshing).run()
        }
    }
}
