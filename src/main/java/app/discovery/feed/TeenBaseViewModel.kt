/*
 * Gives the teen discovery view models shared LiveData holders for a code, a state number, and
 * loading and pending flags.
 */
package app.discovery.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class TeenBaseViewModel : ViewModel() {
    val codeLiveData = MutableLiveData<Int>()
    val stateLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val pendingLiveData = MutableLiveData<Boolean>()
}
