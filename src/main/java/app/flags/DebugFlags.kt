/*
 * Holds one process-wide mutable debug switch, which stays false until something sets it.
 */
package app.flags

/**
 * 全局调试开关
 */
object DebugFlags {
    @JvmField
    var enabled: Boolean = false
}
