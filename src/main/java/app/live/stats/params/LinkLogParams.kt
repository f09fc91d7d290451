package app.live.stats.params

/**
 * The kind under which the link events' log parameters are kept: an event sent with this class
 * gets the parameters that EventTracker's filter for it holds.
 */
class LinkLogParams
