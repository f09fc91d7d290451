package app.live.gift.panel

/**
 * Only checks that the view holder is set when run.
 */
class NullGuardRunnable(
    private val host: GiftSendViewHolder?,
) : Runnable {
    /**
     * Throws NullPointerException when run with a null host.
     */
    override fun run() {
        host!!
    }
}
