/*
 * Runs on the main looper under the pool's lock, so it cannot interleave with put or obtain.
 */
package app.bitmap.pool

import android.os.Handler
import android.os.Message
import kotlin.concurrent.withLock

// recycles the largest pooled bitmap, then reschedules eviction
class EvictionHandler(val pool: LruBitmapPool) : Handler.Callback {
	override fun handleMessage(message: Message): Boolean {
		pool.lock.withLock {
			val iterator = pool.pool.descendingIterator()
			if (iterator.hasNext()) {
				iterator.next().recycle()
				iterator.remove()
			}
		}
		// Re-arms only while bitmaps remain, draining one per maxAgeMs.
		pool.scheduleEviction()
		return true
	}
}
