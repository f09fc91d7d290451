/*
 * One timestamped key and info record that Gson maps under the given names; key may be null, and
 * info is the only field that can be reassigned.
 */
package com.bytedance.android.livesdk.chatroom.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyncStreamInfo(
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("info")
    var info: String = ""
)
