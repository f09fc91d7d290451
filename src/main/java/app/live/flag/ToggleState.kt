/*
 * Holds one immutable on/off flag, false unless the constructor is given otherwise.
 */
package app.live.flag

class ToggleState(@JvmField val enabled: Boolean = false)
