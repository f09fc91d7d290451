/*
 * Read-only encoding values for the anchor once an audience member joins the mic: a frame rate of
 * 15, an output size of 720x1280 and a capture size of 720x540. Value equality over all five
 * numbers lets two loaded configs be compared.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

//接麦之后，主播端的编码参数
class KtvRoomGuestVideoConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // 麦下观众接麦之后，主播端录屏帧率
    @SerializedName("fps")
    val fps = 15
    // 麦下观众接麦之后，主播端录屏分辨率
    @SerializedName("resolution_width")
    val resolutionWidth = 720
    @SerializedName("resolution_height")
    val resolutionHeight = 1280
    // 麦下观众接麦之后，主播端录制本地画面分辨率（Capture）
    @SerializedName("camera_video_width")
    val cameraVideoWidth = 720
    @SerializedName("camera_video_height")
    val cameraVideoHeight = 540

    /**
     * Two configs are equal only when all five ints match; an object of any other type is never
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KtvRoomGuestVideoConfig) return false
        return fps == other.fps && resolutionWidth == other.resolutionWidth && resolutionHeight == other.resolutionHeight && cameraVideoWidth == other.cameraVideoWidth && cameraVideoHeight == other.cameraVideoHeight
    }

    /**
     * Folds the five ints in with a factor of 31. With the defaults, the steps are 15, then 1185,
     * then 38015, then 1179185, and the result is 36555275.
     */
    override fun hashCode(): Int {
        var result = fps
        result = 31 * result + resolutionWidth
        result = 31 * result + resolutionHeight
        result = 31 * result + cameraVideoWidth
        result = 31 * result + cameraVideoHeight
        return result
    }

    /**
     * Lists all five values with their field names, for logging.
     */
    override fun toString(): String {
        return "KtvRoomGuestVideoConfig(fps=$fps, resolutionWidth=$resolutionWidth, resolutionHeight=$resolutionHeight, cameraVideoWidth=$cameraVideoWidth, cameraVideoHeight=$cameraVideoHeight)"
    }
}
