package app.sytato.queue

/** Told by RtcManager when its RTC session starts and stops. */
interface LinkStateListener {
    fun onRtcStart()
    fun onRtcStop()
}
