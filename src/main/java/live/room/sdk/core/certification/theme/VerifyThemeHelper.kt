/*
 * getVideoTheme returns a new one-entry map whose theme key maps to THEME_VIDEO.
 */
package live.room.sdk.core.certification.theme

object VerifyThemeHelper {
    const val THEME_VIDEO = "video"

    @JvmStatic
    fun getVideoTheme(): Map<String, String> = mapOf("theme" to THEME_VIDEO)
}
