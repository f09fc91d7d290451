/*
 * Function object that prints a Throwable's stack trace, usable as an error callback.
 */
package live.room.enter

object PrintStackTraceFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
