package app.live.hostapi.ad

/**
 * The landing page of an ad, shown as a dialog over the room.
 */
interface ILiveAdLandingPage {
    fun show()

    fun dismiss()
}
