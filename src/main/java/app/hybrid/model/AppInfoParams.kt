/*
 * Bridge response describing the host app, device and user, whose fields Gson maps to the JSON
 * keys given in their annotations.
 */
package app.hybrid.model

import com.google.gson.annotations.SerializedName

class AppInfoParams : ResponseModel {
    @SerializedName("container_version")
    var containerVersion: String? = null

    /**
     * Written under the key "code"; CodeSerializer can write it as its number rather than its
     * name.
     */
    @SerializedName("code")
    var status: Status? = null

    @SerializedName("aid")
    var appId: String? = null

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

    /**
     * Number lets either an integer or a fractional value be stored.
     */
    @SerializedName("screenHeight")
    var screenHeight: Number? = null

    @SerializedName("screenWidth")
    var screenWidth: Number? = null

    @SerializedName("ac")
    var accessChannel: String? = null

    /**
     * "version_code" and "versionCode" are separate keys held in separate fields.
     */
    @SerializedName("version_code")
    var versionCode: String? = null

    @SerializedName("versionCode")
    var versionCodeText: String? = null

    @SerializedName("idfa")
    var advertisingId: String? = null

    @SerializedName("updateVersionCode")
    var updateVersionCode: String? = null

    @SerializedName("webcast_sdk_version")
    var webcastSdkVersion: String? = null

    @SerializedName("start_time")
    var startTime: Number? = null

    /**
     * Success is 1 and Failed is 0; getValue returns the same number as getCode.
     */
    enum class Status(@JvmField val code: Int) : CodedEnum {
        Success(1), Failed(0);

        override fun getCode(): Int {
            return code
        }

        fun getValue(): Int {
            return code
        }
    }
}
