package app.message.sync

/**
 * What a message sync manager tells about its fetch rhythm: the current fetch interval and when it
 * last requested messages. Written from its implementor, app.message.core.MessageSyncManager.
 */
interface MessageSyncListener {
    fun getFetchInterval(): Long

    fun getLastRequestTime(): Long
}
