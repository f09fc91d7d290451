package live.search.params

/** The log data of one room enter: the source the user entered from. */
data class ConnectionEvent(val enterSource: String?)
