package app.live.room.callback

/**
 * Callback of the recharge dialog: code 1 means the recharge succeeded; errCode and error tell
 * why it did not.
 */
interface RechargeParams {
    fun onResult(code: Int, errCode: Int, error: Throwable?)
}
