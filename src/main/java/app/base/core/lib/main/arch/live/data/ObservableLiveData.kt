package app.base.core.lib.main.arch.live.data

import androidx.lifecycle.MutableLiveData

/**
 * Live data that holders share by key and both sides may set: observers are told each new value.
 */
open class ObservableLiveData<T> : MutableLiveData<T>()
