package app.carplay.login.onekey

import com.google.gson.annotations.SerializedName
import app.feed.util.AppUtils

/**
 * Server response for one-key check; nullable fields stay nullable when absent from the JSON.
 */
data class OneKeyLoginCheckData(
    @SerializedName("profile_key")
    var _profileKey: String?,
    @SerializedName("has_register")
    var hasRegister: Boolean,
    @SerializedName("screen_name")
    var _nickName: String?,
    @SerializedName("avatar_url")
    var avatarUrl: String?,
    @SerializedName("mobile")
    var _mobile: String?,
) {
    /**
     * A null key becomes an empty string, so the request map never holds null.
     */
    fun getProfileKey() = AppUtils.nullToEmpty(_profileKey)

    /** The account's name shown for confirmation; empty when the server sent none. */
    val nickName: String
        get() = AppUtils.nullToEmpty(_nickName)

    /** The (masked) phone number that the code is sent to; empty when the server sent none. */
    val mobile: String
        get() = AppUtils.nullToEmpty(_mobile)
}
