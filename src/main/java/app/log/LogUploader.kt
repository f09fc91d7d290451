package app.log

import app.live.Marker

/**
 * The service that uploads the app's log lines of a time window (seconds since the epoch) under a
 * tag, found through app.core.ServiceLocator; callers treat a missing service as "no upload".
 */
interface LogUploader : Marker {
    fun uploadLog(startTime: Long, endTime: Long, tag: String)
}
