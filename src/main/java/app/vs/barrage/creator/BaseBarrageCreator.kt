/*
 * Base for the barrage creators, supplying item configs with 8 dp horizontal padding and a
 * five-entry bitmap pool. There is one lazily built default per creator and a fresh, alpha-bearing
 * config per createStyle call.
 */
package app.vs.barrage.creator

import app.bitmap.pool.LruBitmapPool
import app.common.util.ScreenUtils2
import barrage.render.BarrageItem

abstract class BaseBarrageCreator<T> {

    @JvmField
    val defaultStyle: Lazy<BarrageItem.Config> = lazy(LazyThreadSafetyMode.NONE, DefaultStyleSupplier)

    object DefaultStyleSupplier : Function0<BarrageItem.Config> {
        override fun invoke(): BarrageItem.Config {
            return BarrageItem.Config(paddingHorizontal = ScreenUtils2.dpToPxInt(8f), bitmapProvider = LruBitmapPool(5))
        }
    }

    fun getDefaultStyle(): BarrageItem.Config {
        return defaultStyle.value
    }

    /**
     * The input is treated as a 0–100 percentage scaled to 0–255. For example, 50 gives 127.5,
     * which truncates to 127.
     */
    fun createStyle(alpha: Float): BarrageItem.Config {
        return BarrageItem.Config(
            alpha = (alpha / 100f * 255).toInt(),
            paddingHorizontal = ScreenUtils2.dpToPxInt(8f),
            bitmapProvider = LruBitmapPool(5)
        )
    }
}
