/*
 * Gson model holding the push_status integer, 0 when absent.
 */
package live.notification.model

import com.google.gson.annotations.SerializedName

class PushStatusResponse {
    @JvmField
    @SerializedName("push_status")
    var pushStatus = 0
}
