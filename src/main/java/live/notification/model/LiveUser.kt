/*
 * Gson model for one user entry of a user list response. It extends TitleItemBase, and each field
 * is filled from the JSON key named in its annotation and stays null when that key is missing.
 */
package live.notification.model

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.FollowInfo
import com.google.gson.annotations.SerializedName
import live.title.TitleItemBase

class LiveUser : TitleItemBase() {
    @JvmField
    @SerializedName("id")
    var userId: Long? = null

    @JvmField
    @SerializedName("nickname")
    var nickname: String? = null

    @JvmField
    @SerializedName("avatar_thumb")
    var avatarThumb: ImageModel? = null

    @JvmField
    @SerializedName("avatar_medium")
    var avatarMedium: ImageModel? = null

    @JvmField
    @SerializedName("avatar_large")
    var avatarLarge: ImageModel? = null

    @JvmField
    @SerializedName("follow_info")
    var followInfo: FollowInfo? = null
}
