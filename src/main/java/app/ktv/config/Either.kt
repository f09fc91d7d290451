/*
 * Holds exactly one of two values: Left carries a and Right carries b.
 */
package app.ktv.config

sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()
}
