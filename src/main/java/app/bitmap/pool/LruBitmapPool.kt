/*
 * Caches up to maxSize bitmaps in a TreeSet ordered by byte count, guarded by lock, which
 * EvictionHandler also takes. put adds a bitmap, recycles the smallest on overflow and restarts
 * the eviction timer. obtain takes the smallest cached bitmap that fits with the same config, or
 * allocates through GlobalBitmapPool.DEFAULT.
 */
package app.bitmap.pool

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.TreeSet
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LruBitmapPool(
	val maxSize: Int = 3,
	val maxAgeMs: Long = 3000L,
) : BitmapPool {

	val pool = TreeSet(BitmapSizeComparator.BY_BYTE_COUNT)
	val lock = ReentrantLock()

	val handler = Handler(Looper.getMainLooper(), EvictionHandler(this))

	override fun put(bitmap: Bitmap) {
		lock.withLock {
			pool.add(bitmap)
			if (pool.size > maxSize) {
				// With maxSize 3, a fourth put recycles whichever of the four is smallest, which
				// may be the new one.
				val smallest = pool.iterator()
				smallest.next().recycle()
				smallest.remove()
			}
			scheduleEviction()
		}
	}

	fun scheduleEviction() {
		lock.withLock {
			// Dropping the pending message first means each put pushes eviction back by a full
			// maxAgeMs.
			handler.removeMessages(1)
			if (pool.isEmpty()) return
			handler.sendEmptyMessageDelayed(1, maxAgeMs)
		}
	}

	override fun obtain(
		width: Int,
		height: Int,
		config: Bitmap.Config,
	): Bitmap = lock.withLock {
		val iterator = pool.iterator()
		while (iterator.hasNext()) {
			val bitmap = iterator.next()
			if (
				bitmap.width >= width
				&& bitmap.height >= height
				&& bitmap.config == config
			) {
				iterator.remove()
				// A reused bitmap comes back erased to color 0, not with its old pixels.
				bitmap.eraseColor(0)
				return bitmap
			}
		}
		GlobalBitmapPool.DEFAULT.obtain(width, height, config)
	}

}
