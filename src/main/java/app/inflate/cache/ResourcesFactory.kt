package app.inflate.cache

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

/**
 * Builds the Resources of a wrapper context over its own AssetManager, with the display metrics
 * and configuration of the resources it replaces.
 */
object ResourcesFactory {
    @JvmStatic
    fun createResources(context: Context, origin: Resources, assetManager: AssetManager?): Resources {
        return Resources(assetManager ?: context.assets, origin.displayMetrics, origin.configuration)
    }
}
