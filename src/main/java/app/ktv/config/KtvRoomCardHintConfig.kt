package app.ktv.config

import com.google.gson.annotations.SerializedName

/**
 * The KTV room card's custom hint (setting live_ktv_room_card_hint_custom_image): the image the
 * guide card shows, the card type its show is logged under, and the source its click reports.
 * Empty values keep the card's own hint, log type and source.
 */
class KtvRoomCardHintConfig {
    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("log_type")
    var logType: String? = null

    @SerializedName("event_id")
    var eventId: String? = null
}
