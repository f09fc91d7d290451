package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class CameraViewParams {

    /**
     * The camera stream to switch to, as sent by the page; null when "streamId" is omitted.
     */
    @SerializedName("streamId")
    var streamId: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
