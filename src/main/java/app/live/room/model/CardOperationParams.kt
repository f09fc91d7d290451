/*
 * Card operation request fields; operation is a nullable Int, so an unset value stays distinct
 * from 0.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class CardOperationParams {
    @SerializedName("room_id")
    var roomId: String? = null
    @SerializedName("sec_uid")
    var secUid: String? = null
    @SerializedName("card_id")
    var cardId: String? = null
    @SerializedName("operation")
    var operation: Int? = null

}
