/*
 * Carries the outcome flags of a finished lottery plus the raw JSON response.
 */
package app.lottery.state

import com.google.gson.JsonObject

data class LotteryFinishInfo(
    @JvmField val isParticipated: Boolean,
    @JvmField val isLucky: Boolean,
    @JvmField val isFinished: Boolean,
    @JvmField val rawResponse: JsonObject
) {
    /**
     * Prints only two flags; isFinished and the raw response are left out.
     */
    override fun toString(): String {
        return "LotteryFinishInfo(isParticipated=$isParticipated, isLucky=$isLucky)"
    }
}
