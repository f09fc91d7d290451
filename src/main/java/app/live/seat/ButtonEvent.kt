/*
 * Carries a button's source and an optional title, which is null unless given.
 */
package app.live.seat

class ButtonEvent @JvmOverloads constructor(
    @JvmField val source: String?,
    @JvmField val title: String? = null
)
