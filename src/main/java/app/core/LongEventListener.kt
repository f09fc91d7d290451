/*
 * Five of LiveEventListener's callbacks, with the same Long signatures, delivered through
 * longBroadcaster.
 */
package app.core

interface LongEventListener {
	fun onPlayPause(value: Long)
	fun onSeekStart(value: Long)
	fun onProgressUpdate(value: Long)
	fun onPlayResume(value: Long)
	fun onSeekSuccess(value: Long)
}
