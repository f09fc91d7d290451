/*
 * Gson model of one user-list page; a nonzero total makes SettingLoadConsumer set enabled.
 */
package live.notification.model

import com.google.gson.annotations.SerializedName

class UserListResponse {
    @JvmField
    @SerializedName("users")
    var users: List<LiveUser>? = null

    @JvmField
    @SerializedName("has_more")
    var hasMore = false

    @JvmField
    @SerializedName("total")
    var total = 0
}
