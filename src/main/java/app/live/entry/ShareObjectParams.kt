/*
 * Command-share parameters read by Gson; schemaType starts at 11 from its initializer and keeps
 * that value whenever the JSON omits schema_type.
 */
package app.live.entry

import com.google.gson.annotations.SerializedName

class ShareObjectParams {
    @SerializedName("object_names")
    var objectNames: List<String>? = null

    @SerializedName("object_id")
    var objectId: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("extra_params")
    var extraParams: String? = null

    @SerializedName("schema_type")
    var schemaType: Int = 11

}
