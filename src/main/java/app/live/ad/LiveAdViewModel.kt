package app.live.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The room page's ad state: the enter params of an ad entry (JSON text with enter_method,
 * request_id, is_other_channel, value, log_extra, ...) that the room publishes when it starts.
 */
class LiveAdViewModel : ViewModel() {
    private val enterParams = MutableLiveData<String>()

    fun logEnterParams(): MutableLiveData<String> = enterParams
}
