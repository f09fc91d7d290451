package app.player.error

/**
 * 播放器运行时异常
 */
class PlayerRuntimeException(override val message: String?) : RuntimeException(message)
