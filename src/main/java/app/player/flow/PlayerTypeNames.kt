/*
 * Maps the player type codes 0, 1 and -1 to log names, and throws for any other code.
 */
package app.player.flow

object PlayerTypeNames {

    fun playerTypeName(type: Int): String {
        return when (type) {
            0 -> "EXO"
            1 -> "TT"
            -1 -> "EMPTY"
            else -> throw IllegalArgumentException("Illegal player name")
        }
    }
}
