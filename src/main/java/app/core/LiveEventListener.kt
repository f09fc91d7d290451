package app.core

/**
 * Eight callbacks; all take a Long except onEventG, which takes a Boolean.
 */
interface LiveEventListener {
	fun onEventA(value: Long)
	fun onEventB(value: Long)
	fun onEventC(value: Long)
	fun onEventD(value: Long)
	fun onEventE(value: Long)
	fun onEventF(value: Long)
	fun onEventG(value: Boolean)
	fun onEventH(value: Long)
}
