/*
 * Event carrying maxDelayTime read from the payload, default 300.
 */
package app.elberia.data

class RefreshDelay(@JvmField val maxDelayTime: Int)
