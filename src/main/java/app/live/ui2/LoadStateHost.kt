package app.live.ui2

interface LoadStateHost {

    fun refresh()

    /**
     * The number of retries made so far.
     */
    fun getRetryCount(): Int

    /**
     * Returns the loading status.
     */
    fun isLoading(): Boolean
}
