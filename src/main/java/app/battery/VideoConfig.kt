/*
 * Holds one process-wide mutable mode value, default 1, overwritten by setMode.
 */
package app.battery

class VideoConfig {
    companion object Updater {
        @JvmField
        var mode: Int = 1

        fun setMode(newMode: Int) {
            mode = newMode
        }
    }
}
