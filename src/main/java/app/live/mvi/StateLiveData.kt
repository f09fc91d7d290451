package app.live.mvi

import androidx.lifecycle.LiveData

/**
 * 承载Mvi State的LiveData
 */
class StateLiveData<T : MviState> : LiveData<T> {

    /**
     * Receives an initial state and passes it to the parent constructor.
     */
    constructor(state: T) : super(state)

}
