package app.stats.params

/**
 * Key of a log parameter group passed to EventTracker.sendLog by the audio comment reports. It holds
 * no values itself; sendLog adds the parameters of the filter registered under this class, if any.
 */
class IndicatorNotifier
