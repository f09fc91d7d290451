package app.config

/**
 * Whether the app plays videos as sound only (the audio mode): the player's graph then picks the
 * audio forms of replay and play-next. Off until set.
 */
class AudioModeConfig private constructor() {

    @Volatile
    var audioOnly: Boolean = false

    companion object {
        private val INSTANCE = AudioModeConfig()

        @JvmStatic
        fun getInstance(): AudioModeConfig = INSTANCE
    }
}
