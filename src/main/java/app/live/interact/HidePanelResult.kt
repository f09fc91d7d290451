/*
 * Bridge result whose status goes out as its numeric code: 1 for Success, 0 for Failed.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName

class HidePanelResult : ResponseBase {
    @SerializedName("status")
    var status: HidePanelStatus? = null

    enum class HidePanelStatus(val value: Int) : CodeEnum {
        Success(1),
        Failed(0);

        override fun getCode(): Int {
            return value
        }
    }
}
