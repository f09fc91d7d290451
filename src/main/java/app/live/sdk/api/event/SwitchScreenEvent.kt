package app.live.sdk.api.event

/**
 * Asks the page to switch screen orientation: what 1 is portrait, 2 is landscape. source names who
 * asked; extra is what the asker wants done after the switch.
 */
class SwitchScreenEvent @JvmOverloads constructor(
    val what: Int,
    val source: String? = null,
    val extra: Any? = null
)
