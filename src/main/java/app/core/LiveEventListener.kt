package app.core

/**
 * Eight playback callbacks; all take a Long except onMessageFetchModeSwitch, which takes a Boolean.
 */
interface LiveEventListener {
	fun onPlayPause(value: Long)
	fun onSeekStart(value: Long)
	fun onProgressUpdate(value: Long)
	fun onPlayResume(value: Long)
	fun onSeekSuccess(value: Long)
	fun onBackToLatestStart(value: Long)
	fun onMessageFetchModeSwitch(value: Boolean)
	fun onBackToLatestSuccess(value: Long)
}
