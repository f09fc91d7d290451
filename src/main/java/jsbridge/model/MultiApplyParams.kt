package jsbridge.model

import com.google.gson.annotations.SerializedName

/**
 * Parameters of the page's "multiAudioAudienceApply" call (MultiAudioAudienceApplyMethod): the
 * paid terms of the apply and its reason; each is null when the page leaves it out, and the audio
 * talk's configured terms apply then.
 */
class MultiApplyParams {

    @SerializedName("paid_count")
    var paidCount: Int? = null

    @SerializedName("limit_time")
    var limitTime: Int? = null

    @SerializedName("reason")
    var reason: String? = null

    override fun toString(): String = "MultiApplyParams(paidCount=$paidCount, limitTime=$limitTime, reason=$reason)"
}
