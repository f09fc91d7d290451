/*
 * Holds one immutable Int value.
 */
package app.live.interact.invite

class IntWrapper(val value: Int)
