package app.live.hostapi.log

/**
 * The host's live-ad log: sends an ad event with its tag, refer and extras, for
 * LiveAdWidget.sendLiveAdEvent (the open-other-app prompt's show and clicks). The host
 * registers its implementation; without one nothing is sent.
 */
interface ILiveAdLogService {
    fun logEvent(label: String, params: Map<String, String>)
}
