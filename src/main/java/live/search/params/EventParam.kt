package live.search.params

/**
 * The log object of a mini-window event: the direction it was moved in and its source; the event
 * trackers fill in what their EventParam filter keeps.
 */
class EventParam(val direction: String?, val source: String?)
