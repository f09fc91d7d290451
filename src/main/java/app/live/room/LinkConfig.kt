/*
 * Wraps an optional link setting made of apply types and a scene number.
 */
package app.live.room

class LinkConfig(private val setting: Setting? = null) {
    fun getSetting(): Setting? = setting

    class Setting(val applyTypes: List<Int>? = null, val scene: Int = 0)
}
