/*
 * Contract for handing bitmaps back with put and getting sized ones with obtain.
 */
package app.bitmap.pool

import android.graphics.Bitmap

interface BitmapPool {
	fun put(bitmap: Bitmap)
	fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap
}
