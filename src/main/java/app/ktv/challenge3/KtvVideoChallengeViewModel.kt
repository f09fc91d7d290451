/*
 * Holds the type carried by KtvComponent's challengeOpenOrder2 event.
 */
package app.ktv.challenge3

import app.ktv.state.AutoTurnStatus

class KtvVideoChallengeViewModel {

    /**
     * recommendLiveWord may be omitted, giving null.
     */
    data class OpenVideoChallengeOrder(
        val waterConsumption: Long,
        val times: Long,
        val switchTurnStatus: AutoTurnStatus,
        val status: Long,
        val openOrderPage: String?,
        val recommendLiveWord: String? = null
    )
}
