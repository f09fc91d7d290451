package app.event

/**
 * Posted on the EventBus when a payment made from the recharge dialog succeeded (the JS bridge's
 * "recharge" result with status "1" posts it as (1, true)); [money] and [givenScores] carry the
 * amount paid and the bonus given with it when the sender knows them.
 */
data class RechargeDialogPaySuccessEvent(
    val status: Int = 0,
    val isSuccess: Boolean = false
) {
    var money: Long = 0
    var givenScores: Long = 0
}
