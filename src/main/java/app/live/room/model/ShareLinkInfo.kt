/*
 * Supplies the ShareInfoModel properties from JSON read by Gson, each override bound to its own
 * key. It adds two fields the interface does not declare: the icon URL model and the native site
 * config.
 */
package app.live.room.model

import app.live.base.model.UrlModel2
import app.live.room.ShareInfoModel
import com.google.gson.annotations.SerializedName

class ShareLinkInfo : ShareInfoModel {

    @SerializedName("web_url")
    override var webUrl: String? = null

    @SerializedName("web_title")
    override var webTitle: String? = null

    @SerializedName("open_url")
    override var openUrl: String? = null

    @SerializedName("mp_url")
    override var mpUrl: String? = null

    @SerializedName("live_icon_url")
    var liveIconUrl: UrlModel2? = null

    @SerializedName("live_webp_url")
    override var liveWebpUrl: UrlModel2? = null

    @SerializedName("id")
    override var id: String? = null

    @SerializedName("has_group_purchase_business")
    override var hasGroupPurchaseBusiness: Boolean = false

    @SerializedName("live_icon_type")
    override var liveIconType: Int = 0

    @SerializedName("native_site_config")
    var nativeSiteConfig: LiveNativeSiteConfig? = null

    /**
     * Always returns an empty string, never null, whatever data was parsed.
     */
    override fun getLogExtra(): String? {
        return ""
    }

}
