/*
 * Outcomes of rushing a red packet, each with its status string.
 */
package app.redpacket

enum class RushResult(val statusMsg: String) {
    /**已抢包*/
    RUSH_RESULT_SUCCESSED("successed"),
    /**抢包失败*/
    RUSH_RESULT_FAILED("failed"),
    /**红包已过期*/
    RUSH_RESULT_EXPIRED("expired")
}
