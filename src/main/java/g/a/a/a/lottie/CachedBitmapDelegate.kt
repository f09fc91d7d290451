/*
 * Serves Lottie image assets from the bitmaps preloaded in AnimationAssets, looked up by asset id.
 * It returns null when the id has no entry or its bitmap has been recycled.
 */
package g.a.a.a.lottie

import android.graphics.Bitmap
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import live.sdk.room.core.animation.AnimationAssets
import com.airbnb.lottie.ImageAssetDelegate

class CachedBitmapDelegate(private val assets: AnimationAssets, composition: LottieComposition?) :
    ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        val id = asset.id
        val bitmap = assets.bitmaps[id]
        return if (bitmap != null && !bitmap.isRecycled) {
            bitmap
        } else {
            null
        }
    }


}
