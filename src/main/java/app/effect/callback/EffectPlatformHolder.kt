package app.effect.callback

import com.ss.ugc.effectplatform.model.Effect

/**
 * The newer effect platform, when the host installs one: its download check then replaces the
 * requester's own.
 */
object EffectPlatformHolder {
    /** The newer platform's checks. */
    interface Platform {
        fun checkDownloaded(requester: EffectRequester?, effect: Effect?): Boolean
    }

    @Volatile
    private var platform: Platform? = null

    @JvmStatic
    fun install(newPlatform: Platform?) {
        platform = newPlatform
    }

    @JvmStatic
    fun isNewPlatform(): Boolean = platform != null

    @JvmStatic
    fun getPlatform(): Platform = platform ?: throw IllegalStateException("no new effect platform installed")
}
