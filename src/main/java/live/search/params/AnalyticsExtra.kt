package live.search.params

/**
 * The analytics log object handed to the event trackers with an event; the trackers fill in the
 * parameters that their AnalyticsExtra filter keeps.
 */
class AnalyticsExtra
