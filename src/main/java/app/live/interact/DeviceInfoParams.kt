package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * Though named Params, this extends ResponseBase and carries a status code like the response
 * types.
 */
class DeviceInfoParams : ResponseBase {
    @SerializedName("code")
    var code: DeviceStatusCode? = null

    @SerializedName("aid")
    var aid: String? = null

    @SerializedName("appName")
    var appName: String? = null

    @SerializedName("appVersion")
    var appVersion: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("netType")
    var netType: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("sec_user_id")
    var secUserId: String? = null

    @SerializedName("orientation")
    var orientation: String? = null

    @SerializedName("screenHeight")
    var screenHeight: Number? = null

    @SerializedName("screenWidth")
    var screenWidth: Number? = null

    @SerializedName("ac")
    var ac: String? = null

    /**
     * Two keys coexist: "version_code" maps here and "versionCode" to the next field; both must
     * stay distinct.
     */
    @SerializedName("version_code")
    var versionCodeNum: String? = null

    @SerializedName("versionCode")
    var versionCode: String? = null

    @SerializedName("idfa")
    var idfa: String? = null

    @SerializedName("updateVersionCode")
    var updateVersionCode: String? = null

    @SerializedName("webcast_sdk_version")
    var webcastSdkVersion: String? = null

    /**
     * Numeric here, whereas EnterRoomResponse carries start_time as a string.
     */
    @SerializedName("start_time")
    var startTime: Number? = null

    enum class DeviceStatusCode(val value: Int) : CodeEnum {
        Success(1),
        Failed(0);

        override fun getCode(): Int {
            return value
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
