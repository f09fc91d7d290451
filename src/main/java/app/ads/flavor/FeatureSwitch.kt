package app.ads.flavor

/** The flavor switches that the settings and profile pages read as properties. */
object FeatureSwitch {
    @JvmStatic
    val isPortrait: Boolean
        get() = PlatformFlavor.isPortrait()

    @JvmStatic
    val isXiaodu: Boolean
        get() = PlatformFlavor.isXiaodu()
}
