package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * needVibrator is an Int flag, off (0) by default; both speed thresholds default to 700, and the
 * alternate shake threshold to 400.
 */
class ShakeSetting {
    @SerializedName("need_vibrator")
    var needVibrator = 0
    @SerializedName("min_shake_speed")
    var minShakeSpeed = 700
    @SerializedName("min_shake_speed_online")
    var minShakeSpeedOnline = 700
    @SerializedName("threshold")
    var threshold = 400
}
