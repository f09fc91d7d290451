package com.ss.android.ugc.aweme.carplay.challenge.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A challenge (hashtag) as its detail API sends it: id, name, description, cover and how often
 * its videos were played.
 */
class Challenge(
    @SerializedName("cid")
    var cid: String = "",
    @SerializedName("cha_name")
    var challengeName: String = "",
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("challenge_profile_url")
    var challengeProfileUrl: String? = null,
    @SerializedName("view_count")
    var displayCount: Long = 0L,
) : Serializable
