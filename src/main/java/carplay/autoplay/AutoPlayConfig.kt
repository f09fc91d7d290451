/*
 * Holds one flag, read from the JSON key autoplay_enable and false by default.
 */
package carplay.autoplay

import com.google.gson.annotations.SerializedName

class AutoPlayConfig constructor() {
    @SerializedName("autoplay_enable")
    var autoPlayEnabled: Boolean = false

}
