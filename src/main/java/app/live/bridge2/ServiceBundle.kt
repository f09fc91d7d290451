/*
 * Exposes an isEnabled flag whose getter always returns false.
 */
package app.live.bridge2

class ServiceBundle {
    val isEnabled: Boolean
        get() {
            return false
        }
}
