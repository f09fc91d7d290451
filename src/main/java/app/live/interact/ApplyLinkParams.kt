package app.live.interact

import com.google.gson.annotations.SerializedName

/**
 * Parameters of the page's "tryApplyLink" call (TryApplyLinkMethod): the user and room the link
 * footer is shown for, and the apply type (code) and message handed to the audio talk.
 */
class ApplyLinkParams {

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("roomId")
    var roomId: String? = null

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("message")
    var message: String? = null
}
