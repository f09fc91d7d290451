/*
 * One-method callback that receives a bitmap result, which may be null.
 */
package app.player.snapshot

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap?)
}
