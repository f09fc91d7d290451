package livecore.android.sdk.host.utils.link

/**
 * Decides whether the link hints (the "connected" toasts) are hidden. They are hidden for a
 * silent link; the anchor flag is passed by callers for their side but does not change this.
 */
object LinkHintUtils {
    @JvmStatic
    fun shouldHideHint(isAnchor: Boolean, silentLink: Boolean): Boolean = silentLink
}
