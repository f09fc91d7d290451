package app.live.room

import app.live.base.model.UrlModel2

/**
 * The share link of a room: the web page with its title, the in-app and mini-program links, the
 * live icon and the log extra sent with a share.
 */
interface ShareInfoModel {
    var webUrl: String?
    var webTitle: String?
    var openUrl: String?
    var mpUrl: String?
    var liveWebpUrl: UrlModel2?
    var id: String?
    var hasGroupPurchaseBusiness: Boolean
    var liveIconType: Int

    fun getLogExtra(): String?
}
