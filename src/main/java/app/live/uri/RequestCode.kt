/*
 * Wraps an Int so it can travel as a request code.
 */
package app.live.uri

class RequestCode(@JvmField val value: Int)
