/*
 * Request fields for the homepage notification method, all nullable. HomepageAddMethod does not
 * read secUserId.
 */
package app.live.jsbridge

import com.google.gson.annotations.SerializedName

class UserStatusParams(

    @SerializedName("status") var status: Int? = null,

    @SerializedName("userId") var userId: String? = null,

    @SerializedName("secUserId") var secUserId: String? = null

)
