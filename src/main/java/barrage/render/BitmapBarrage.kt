/*
 * Wraps a fixed bitmap supplied by the caller, so the base class measures and draws it unchanged.
 */
package barrage.render

import android.graphics.Bitmap

open class BitmapBarrage(

    @JvmField protected val bitmap: Bitmap,
    config: Config = Config()

) : BarrageItem(config) {

    final override fun getBitmap(): Bitmap? = bitmap

}
