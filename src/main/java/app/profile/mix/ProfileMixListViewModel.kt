/*
 * Fetches a profile's mix list from ProfileMixRepository inside viewModelScope and publishes the
 * outcome through LiveData that starts as MixResult.Empty; exceptions become error results.
 */
package app.profile.mix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mix.model.MixResult
import kotlinx.coroutines.launch

class ProfileMixListViewModel : ViewModel() {
    private val mutableMixResult = MutableLiveData<MixResult>(MixResult.Empty)
    val mixResult: LiveData<MixResult> = mutableMixResult
    private var latestRequest = 0
    fun fetchProfileMixList(uid: String, cursor: Long, isSelf: Boolean) {
        // Each call starts its own coroutine; only the most recent call sets the value.
        val request = ++latestRequest
        viewModelScope.launch {
            val result: MixResult = try {
                ProfileMixRepository.fetchProfileMixList(uid, cursor, isSelf)
            } catch (e: Exception) {
                // A failure is delivered to observers as a value instead of escaping the
                // coroutine.
                MixResult.Error(e)
            }
            // For example, if calls 1 and 2 overlap and call 1 finishes last, its request 1 no
            // longer equals latestRequest 2, so its result is dropped.
            if (request == latestRequest) {
                mutableMixResult.value = result
            }
        }
    }
}
