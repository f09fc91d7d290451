package gift.player.listener

/**
 * Hears the failures of one gift video player: a play error (with the side it happened on, the
 * resource played, the error type and code) and a player that could not be created for a path.
 */
interface PlayerErrorCallback {
    fun onError(isBackground: Boolean, resourceId: String?, errorType: Int, errorCode: Int, errorInfo: String?)

    fun onCreateFailed(path: String?, e: Exception?)
}
