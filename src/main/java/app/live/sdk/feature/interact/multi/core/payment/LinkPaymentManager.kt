package app.live.sdk.feature.interact.multi.core.payment

/**
 * The guests the anchor invited to pay for more link time (the add-time page of the seat panel),
 * kept for the current process.
 */
object LinkPaymentManager {
    private val invitedUserIds = HashSet<Long>()

    @JvmStatic
    fun onPaymentInvited(userId: Long) {
        synchronized(invitedUserIds) { invitedUserIds.add(userId) }
    }

    @JvmStatic
    fun isPaymentInvited(userId: Long): Boolean = synchronized(invitedUserIds) { userId in invitedUserIds }
}
