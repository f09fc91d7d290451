package app.search.music

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * The music switch of the search pages, shared by the tabs of one activity: stateLiveData holds
 * whether music is on; a Config observer hands every change to its callback.
 */
class MusicViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<Boolean>()

    interface Callback {
        fun onStateChanged(isMusicOn: Boolean)
    }

    class Config : Observer<Boolean> {
        var callback: Callback? = null

        override fun onChanged(value: Boolean) {
            callback?.onStateChanged(value)
        }
    }
}
