package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息以及对应排名
 */
@Keep
data class RankItem(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("score")
    var fanTicketCount: String? = null,
    @SerializedName("rank")
    var rank: Int = 0,
) : Serializable
