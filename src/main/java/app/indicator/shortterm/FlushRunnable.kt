/*
 * Wraps LazyShowController.flushPending as a Runnable so the flush can be posted or scheduled.
 */
package app.indicator.shortterm

class FlushRunnable(val controller:LazyShowController):Runnable {
	override fun run() {
		controller.flushPending()
	}
}
