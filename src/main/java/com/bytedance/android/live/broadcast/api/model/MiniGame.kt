/*
 * Serializable data holder for a mini game's id and name, both nullable and read by Gson from the
 * game_id and name keys.
 */
package com.bytedance.android.live.broadcast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

@Keep
data class MiniGame(
    @SerializedName("game_id") var gameId: String? = null,
    @SerializedName("name") var name: String? = null
) : Serializable {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
