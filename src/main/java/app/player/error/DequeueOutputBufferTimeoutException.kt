package app.player.error

/**
 * dequeueOutputBuffer 超时异常
 */
data class DequeueOutputBufferTimeoutException(override val message: String?, val currentPosition: Int = 0) : PlayerException(message)
