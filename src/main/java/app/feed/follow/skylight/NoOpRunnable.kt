/*
 * Shared Runnable whose run does nothing; animateSkylight passes it to withEndAction.
 */
package app.feed.follow.skylight

object NoOpRunnable : Runnable {
    override fun run() {
    }
}
