package live.player

/**
 * Makes the live player's helpers: each player client takes its live log from here.
 */
class LivePlayerFactory private constructor() {

    fun createLivePlayerLog(): LivePlayerLog = LivePlayerLog()

    companion object {
        private val instance = LivePlayerFactory()

        @JvmStatic
        fun getInstance(): LivePlayerFactory = instance
    }
}
