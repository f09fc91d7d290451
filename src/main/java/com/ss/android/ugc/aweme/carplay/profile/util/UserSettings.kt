package com.ss.android.ugc.aweme.carplay.profile.util

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * The signed-in user's privacy settings from /aweme/v1/user/settings/: favoritePermission 0 lets
 * the like count show, 1 hides the liked list.
 */
class UserSettings : BaseResponse() {
    @SerializedName("favorite_permission")
    var favoritePermission: Int = 0
}
