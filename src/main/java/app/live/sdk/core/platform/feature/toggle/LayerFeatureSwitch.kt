package app.live.sdk.core.platform.feature.toggle

/**
 * The switch that keeps the packed-up banner layer retained and taking touches. Nothing in the
 * tree says what turns it on, so it answers off, the layers' default.
 */
object LayerFeatureSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
