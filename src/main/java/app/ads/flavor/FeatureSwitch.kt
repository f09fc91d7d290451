package app.ads.flavor

/** The flavor switches that the settings and profile pages read as properties. */
object FeatureSwitch {
    @JvmStatic
    val isPortrait: Boolean
        get() = PlatformFlavor.isPortrait()

    @JvmStatic
    val isXiaodu: Boolean
        get() = PlatformFlavor.isXiaodu()

    /**
     * Whether the own profile carries the settings entry (and its video list scrolls back to the
     * top when its tab is chosen again): every flavor of this build has the settings page there.
     */
    @JvmStatic
    fun isEnabled(): Boolean = true

    /**
     * Whether the settings' sub-pages open in CarplayContainerActivity, as the settings page itself
     * always opens them, rather than in the page's own container.
     */
    @JvmStatic
    fun useContainerActivity(): Boolean = true

    /**
     * Whether a video is laid out by the car screen's own shape rather than resized to fit: on
     * for a portrait screen (a portrait video fills it), off for a landscape one.
     */
    @JvmStatic
    fun isNoAdjustSizeInCarPlay(): Boolean = PlatformFlavor.isPortrait()
}
