/*
 * Forwards both calls to a BasicBitmapPool, so put recycles and obtain allocates; DEFAULT is the
 * shared instance that LruBitmapPool falls back to.
 */
package app.bitmap.pool

import android.graphics.Bitmap

// globally shared bitmap pool
class GlobalBitmapPool : BitmapPool {

	val delegate = BasicBitmapPool()

	override fun put(bitmap: Bitmap) {
		delegate.put(bitmap)
	}

	override fun obtain(
		width: Int,
		height: Int,
		config: Bitmap.Config,
	): Bitmap = delegate.obtain(width, height, config)

	companion object {
		val DEFAULT = GlobalBitmapPool()
	}

}
