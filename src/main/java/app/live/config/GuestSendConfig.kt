/*
 * Holds two JSON flags, one for sending to a guest and one for sending to the anchor; each is
 * false unless its key sets it.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GuestSendConfig {

    @SerializedName("support_send_to_guest")
    var supportSendToGuest: Boolean = false

    @SerializedName("support_send_to_anchor")
    var supportSendToAnchor: Boolean = false
}
