/*
 * Gson model for the "icons" image array; null when the key is absent.
 */
package live.model.icons

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class IconList {
    @SerializedName("icons")
    var icons: List<ImageModel>? = null
}
