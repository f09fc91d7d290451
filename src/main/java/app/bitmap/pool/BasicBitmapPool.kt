/*
 * Keeps nothing: put recycles each bitmap at once, and obtain always allocates a fresh one.
 */
package app.bitmap.pool

import android.graphics.Bitmap

open class BasicBitmapPool : BitmapPool {

	override fun put(bitmap: Bitmap) {
		bitmap.recycle()
	}

	override fun obtain(
		width: Int,
		height: Int,
		config: Bitmap.Config,
	): Bitmap = Bitmap.createBitmap(width, height, config)

}
