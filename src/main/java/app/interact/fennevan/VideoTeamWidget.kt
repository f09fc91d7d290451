/*
 * Shared error consumer whose accept ignores every Throwable it receives.
 */
package app.interact.fennevan

import io.reactivex.functions.Consumer

class SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}

    companion object {
        val instance = SilentErrorConsumer()
    }
}
