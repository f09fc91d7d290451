package app.live.device

/**
 * The device's performance score, which the live room compares with the configured limits before
 * it turns on video, avatars or animated backgrounds. No benchmark runs on this device, so the
 * score stays unknown: 0, which every caller treats as "not limited".
 */
object DeviceScoreHelper {

    @JvmStatic
    fun getDeviceScore(isAnchor: Boolean): Float {
        return 0f
    }
}
