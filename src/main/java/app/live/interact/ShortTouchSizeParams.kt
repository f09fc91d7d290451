package app.live.interact

import com.google.gson.annotations.SerializedName

/** Params of changeShortTouchSize: the icon's new size in dp; null when "size" is omitted. */
class ShortTouchSizeParams {

    @SerializedName("size")
    var size: Double? = null
}
