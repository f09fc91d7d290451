package app.message.sync

/**
 * What a message sync manager tells about its fetch rhythm: the current fetch interval and when it
 * last requested messages. app.message.core.MessageSyncManager implements it.
 */
interface MessageSyncListener {
    fun getFetchInterval(): Long

    fun getLastRequestTime(): Long
}
