package app.vs.barrage.creator

import app.bitmap.pool.LruBitmapPool
import app.common.util.ScreenUtils2
import barrage.render.BarrageItem

abstract class BaseBarrageCreator<T> {

    @JvmField
    val defaultStyle: Lazy<BarrageItem.Config2> = lazy(LazyThreadSafetyMode.NONE, DefaultStyleSupplier)

    object DefaultStyleSupplier : Function0<BarrageItem.Config2> {
        override fun invoke(): BarrageItem.Config2 {
            return BarrageItem.Config2(paddingHorizontal = ScreenUtils2.dpToPxInt(8f), borderPool = LruBitmapPool(5))
        }
    }

    fun getDefaultStyle(): BarrageItem.Config2 {
        return defaultStyle.value
    }

    /**
     * alpha is a percentage: 50 gives (50 / 100 * 255).toInt() = 127. Each call builds a new
     * config with its own pool of five bitmaps.
     */
    fun createStyle(alpha: Float): BarrageItem.Config2 {
        return BarrageItem.Config2(
            backgroundAlpha = (alpha / 100f * 255).toInt(),
            paddingHorizontal = ScreenUtils2.dpToPxInt(8f),
            borderPool = LruBitmapPool(5)
        )
    }
}
