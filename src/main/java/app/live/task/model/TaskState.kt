/*
 * Shared state for the one-shot tasks, read from JSON: availability, activity, completion and auto
 * flags, a reward amount with its type, and three popup texts. Every flag defaults to false and
 * the amount to 0 when its key is missing, and the texts stay null.
 */
package app.live.task.model

import com.google.gson.annotations.SerializedName

/**
 * gift_once与watch_once中的公共字段
 */
open class TaskState {
    @SerializedName("available")
    var available = false

    @SerializedName("active")
    var active = false

    @SerializedName("completed")
    var completed = false

    @SerializedName("auto")
    var auto = false

    @SerializedName("amount")
    var amount: Long = 0

    @SerializedName("amount_type")
    var amountType = 0

    @SerializedName("popup_primary")
    var popupPrimary: String? = null

    @SerializedName("popup_secondary")
    var popupSecondary: String? = null

    @SerializedName("popup_button")
    var popupButton: String? = null

}
