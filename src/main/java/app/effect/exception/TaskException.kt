package app.effect.exception

/**
 * A failed effect task: [errorCode] tells why (for example 10009: no local cache yet), and the
 * cause, when a failure of another kind was caught, is kept.
 */
open class TaskException(val errorCode: Int, cause: Throwable?) : Exception(cause?.message, cause) {

    constructor(errorCode: Int) : this(errorCode, null)

    /** A caught failure; its code is [UNKNOWN]. */
    constructor(cause: Throwable) : this(UNKNOWN, cause)

    override val message: String?
        get() = super.message ?: "effect task failed: $errorCode"

    companion object {
        const val UNKNOWN = -1
    }
}
