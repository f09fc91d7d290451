/*
 * Device and app description carried as a ResponseBase, with a DeviceStatusCode and many string
 * and number fields. Every field is @JvmField, so Java callers read and write them directly as
 * public fields without getters. The status code goes out as 1 or 0 when written through
 * CodeEnumSerializer.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class DeviceInfoParams : ResponseBase {
    @SerializedName("code")
    @JvmField var code: DeviceStatusCode? = null

    @SerializedName("aid")
    @JvmField var aid: String? = null

    @SerializedName("appName")
    @JvmField var appName: String? = null

    @SerializedName("appVersion")
    @JvmField var appVersion: String? = null

    @SerializedName("device_id")
    @JvmField var deviceId: String? = null

    @SerializedName("netType")
    @JvmField var netType: String? = null

    @SerializedName("user_id")
    @JvmField var userId: String? = null

    @SerializedName("sec_user_id")
    @JvmField var secUserId: String? = null

    @SerializedName("orientation")
    @JvmField var orientation: String? = null

    @SerializedName("screenHeight")
    @JvmField var screenHeight: Number? = null

    @SerializedName("screenWidth")
    @JvmField var screenWidth: Number? = null

    @SerializedName("ac")
    @JvmField var ac: String? = null

    /**
     * Two separate keys, "version_code" and "versionCode", map to versionCodeNum and versionCode;
     * both are kept and filled independently.
     */
    @SerializedName("version_code")
    @JvmField var versionCodeNum: String? = null

    @SerializedName("versionCode")
    @JvmField var versionCode: String? = null

    @SerializedName("idfa")
    @JvmField var idfa: String? = null

    @SerializedName("updateVersionCode")
    @JvmField var updateVersionCode: String? = null

    @SerializedName("webcast_sdk_version")
    @JvmField var webcastSdkVersion: String? = null

    /**
     * Typed as Number here, while EnterRoomResponse holds its start_time as a String.
     */
    @SerializedName("start_time")
    @JvmField var startTime: Number? = null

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
