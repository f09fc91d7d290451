/*
 * Offers prepare as a static method for Java callers; calling it has no effect.
 */
package app.livesdk.log

object SettingItem2 {
    @JvmStatic
    fun prepare() {
    }
}
