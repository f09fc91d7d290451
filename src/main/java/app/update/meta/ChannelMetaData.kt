/*
 * Serializable per-channel record of the last read time and of whether updates are allowed, which
 * defaults to true.
 */
package app.update.meta

import java.io.Serializable

class ChannelMetaData : Serializable {

    @JvmField
    var lastReadTimeStamp: Long = 0
    @JvmField
    var allowUpdate: Boolean = false

    constructor(lastReadTimeStamp: Long, allowUpdate: Boolean = true) {
        this.lastReadTimeStamp = lastReadTimeStamp
        this.allowUpdate = allowUpdate
    }
}
