/*
 * Orders bitmaps by byte count, smallest first.
 */
package app.bitmap.pool

import android.graphics.Bitmap

class BitmapSizeComparator : Comparator<Bitmap> {

	companion object {
		val BY_BYTE_COUNT = BitmapSizeComparator()
	}

	override fun compare(bitmap: Bitmap, bitmap2: Bitmap): Int {
		if (bitmap == bitmap2) return 0
		val diff = bitmap.byteCount - bitmap2.byteCount
		// Unequal bitmaps with the same byte count compare as -1, so a TreeSet keeps both.
		return if (diff == 0) -1 else diff
	}

}
