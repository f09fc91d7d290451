package app.live.gift.panel

/**
 * Runnable that delegates to GiftSendViewHolder.onComboRunnable.
 */
class ViewRefreshRunnable(
    private val host: GiftSendViewHolder,
) : Runnable {
    /**
     * Delegates to the host's static combo handler so it can be posted on a Handler.
     */
    override fun run() {
        host.onInnerComboFinish()
    }
}
