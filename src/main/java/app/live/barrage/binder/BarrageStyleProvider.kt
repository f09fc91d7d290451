package app.live.barrage.binder

import app.bitmap.pool.LruBitmapPool
import app.common.util.ScreenUtils2
import barrage.render.BarrageItem.Config

/**
 * Base class for barrage binders, providing the default item style and styles with a custom opacity.
 * */
abstract class BarrageStyleProvider<T : Any> {
    /**
     * Built on first use and then shared, unsynchronized, so every caller gets the same instance;
     * first access from several threads at once could build it twice.
     */
    protected val defaultStyle: Config by lazy(LazyThreadSafetyMode.NONE) {
        Config(
            paddingHorizontal = ScreenUtils2.dpToPxInt(8f),
            bitmapProvider = LruBitmapPool(5),
        )
    }

    /**
     * Creates an item style with the default padding and the given opacity.
     * @param alpha the opacity of the barrage item, in percent.
     * */
    fun createStyle(alpha: Float): Config {
        // Alpha is a percent scaled to 0..255 and truncated, e.g. 50 gives 127. Each call makes a
        // new style with its own five-entry bitmap pool.
        return Config(
            alpha = (alpha / 100f * 255).toInt(),
            paddingHorizontal = ScreenUtils2.dpToPxInt(8f),
            bitmapProvider = LruBitmapPool(5),
        )
    }

    fun getDefaultStyle2(): Config {
        return defaultStyle
    }
}
