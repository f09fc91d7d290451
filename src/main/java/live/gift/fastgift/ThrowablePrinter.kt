/*
 * Shared function object that prints the stack trace of any throwable.
 */
package live.gift.fastgift

object ThrowablePrinter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
