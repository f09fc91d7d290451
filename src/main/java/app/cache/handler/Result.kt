/*
 * Holds either a success value or a failure exception; both constructors are internal, so only
 * this module creates instances, and each case compares equal by its carried value.
 */
package app.cache.handler

sealed class Result<out V, out E : Exception> {

    class Success<V> internal constructor(val value: V) : Result<V, Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            // A null value hashes to 0, which matches equals treating two null successes as equal.
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "[Success: $value]"
        }
    }

    class Failure<E : Exception> internal constructor(val error: E) : Result<Nothing, E>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure<*>) return false
            return error == other.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "[Failure: $error]"
        }
    }

}
