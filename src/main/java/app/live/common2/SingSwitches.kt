/*
 * Single global mutable flag, compiled to a static field, false by default.
 */
@file:JvmName("SingSwitches")

package app.live.common2

@JvmField
var enabled: Boolean = false
