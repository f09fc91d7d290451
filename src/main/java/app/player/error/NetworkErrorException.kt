package app.player.error

/**
 * 网络访问异常
 */
data class NetworkErrorException(override val message: String?) : PlayerException(message)
