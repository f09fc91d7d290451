/*
 * Groups three MicSeat lists under decoration keys with an edit flag and a prompt. Each field
 * keeps its default of null or false when not set.
 */
package app.live.chatroom.proto

import app.live.model3.MicSeat
import com.google.gson.annotations.SerializedName

class DecorationInfo {
    @SerializedName("decoration")
    var decoration: List<MicSeat>? = null

    @SerializedName("decoration_text")
    var decorationText: List<MicSeat>? = null

    @SerializedName("decoration_mod")
    var decorationMod: List<MicSeat>? = null

    @SerializedName("canEdit")
    var canEdit: Boolean = false

    @SerializedName("prompt")
    var prompt: String? = null
}
