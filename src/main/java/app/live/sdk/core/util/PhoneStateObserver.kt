package app.live.sdk.core.util

import android.telephony.PhoneStateListener

/**
 * Call-state listener that hands each call-state change on to its callback.
 */
class PhoneStateObserver(private val callback: Callback) : PhoneStateListener() {

    interface Callback {
        fun onCallStateChanged(state: Int)
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        callback.onCallStateChanged(state)
    }
}
