/*
 * Lists owned room IDs twice, as Longs and as strings, both nullable.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

public data class OwnRoom(
    @SerializedName("room_ids")
    val room_ids: List<Long>? = null,
    @SerializedName("room_ids_str")
    val room_ids_str: List<String>? = null

)
