package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A value that a UiViewModel holds: presenters observe it with a lifecycle owner and the page sets
 * it (setValue on the main thread, postValue from elsewhere).
 */
open class MutableValue<T> : MutableLiveData<T>()
