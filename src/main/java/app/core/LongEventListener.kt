package app.core

/**
 * Separate five-callback set with its own registry in LiveEventCenter.
 */
interface LongEventListener {
	fun onEventA(value: Long)
	fun onEventB(value: Long)
	fun onEventC(value: Long)
	fun onEventD(value: Long)
	fun onEventE(value: Long)
}
