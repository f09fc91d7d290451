package app.live.sdk.core.track

/**
 * Kept in the data center under "video_watch_record_logger_key"; holds the current watch position
 * that the play-time reports send as their exit record.
 */
class WatchRecordLogger {
    private var record: Int = 0

    fun update(record: Int) {
        this.record = record
    }

    fun currentRecord(): Int = record
}
