/*
 * One named log record; time defaults to creation time, the level to "info", and extras to none.
 */
package live.room.core

import java.util.Date

class LogEntry(
    val name: String,
    time: Date = Date(),
    logLevel: String = "info",
    map: HashMap<String, Any?>? = null
) {
    val time: Date = time
    val logLevel: String = logLevel
    val extras: HashMap<String, Any?>? = map
}
