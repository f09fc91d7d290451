/*
 * Keeps the latest mix-list result as LiveData, starting at Empty. Each fetch launches in
 * viewModelScope and publishes either the repository's result or an Error.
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
    fun fetchProfileMixList(uid: String, cursor: Long, isSelf: Boolean) {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main dispatcher; the
            // repository moves the request onto its own pool.
            mutableMixResult.value = try {
                ProfileMixRepository.fetchProfileMixList(uid, cursor, isSelf)
            } catch (e: Exception) {
                MixResult.Error(e)
            }
        }
    }
}
