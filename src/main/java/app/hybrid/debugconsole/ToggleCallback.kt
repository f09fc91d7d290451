package app.hybrid.debugconsole

/**
 * Callback that receives a Boolean enabled value from a toggle.
 */
interface ToggleCallback {
    fun onToggle(isEnabled: Boolean)
}
