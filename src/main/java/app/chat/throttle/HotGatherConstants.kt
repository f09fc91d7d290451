/*
 * Holds one shared default instance, exposed to Java as a static field.
 */
package app.chat.throttle

class HotGatherConstants {

    companion object {
        @JvmField
        val DEFAULT = HotGatherConstants()
    }

}
