package app.live.talk.paid

import io.reactivex.functions.Consumer

class PaidInfoErrorConsumer<T> : Consumer<T> {
    /**
     * Every error is assumed to be a Throwable. Any other value throws ClassCastException at this
     * cast.
     */
    override fun accept(e: T) {
        BraveVelLogger.w(
            "fetchNormalPaidInfo failed ",
            e as Throwable,
            "garvinia_link_paid"
        )
    }

    companion object {
        /**
         * A stateless, shared instance.
         */
        val instance: PaidInfoErrorConsumer<*> = PaidInfoErrorConsumer<Any?>()
    }
}
