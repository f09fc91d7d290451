package app.lottery.state

/**
 * Server times of a lottery message turned into this device's clock: the lottery's readers compare
 * localDrawTime with System.currentTimeMillis().
 */
object LotteryTimeUtils {
    /** The local time of [serverTime] given the server's current time [serverNow] (both ms). */
    fun toLocalTime(serverNow: Long, serverTime: Long): Long =
        System.currentTimeMillis() + (serverTime - serverNow)
}
