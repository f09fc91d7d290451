package app.rifle.util

/**
 * Holds one process-wide, mutable path that stays null until a caller assigns it.
 */
object SharedPathHolder {
    @JvmField
    var path: String? = null
}
