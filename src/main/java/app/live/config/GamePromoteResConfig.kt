/*
 * Supplies the image addresses, H5 page addresses and protocol text for the anchor game promotion
 * flow. Each has a built-in default that a server JSON value replaces key by key. Every parameter
 * has a default, so Kotlin emits a no-arg constructor, and Gson keeps the default for any key it
 * does not find.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * Every JSON key must match the server's spelling exactly, including anchor_cp_explain_backgroud
 * and anchor_cp_promote_prorocol_text, because Gson binds by exact name. Renaming a key drops the
 * server value without error and leaves the default. Property names differ from their keys, such
 * as protocolScheme for an https page address and protocolTxt for the agreement text, so search by
 * key when tracing a server field. The two image defaults are assembled by concatenating scheme,
 * host and path.
 */
data class GamePromoteResConfig(
        @SerializedName("anchor_cp_intro_background")
        val anchorIntroBackground: String = "https://" + "images.example" + "/obj/live-android/garvinia_game_union_intro_dialog.png",

        @SerializedName("anchor_cp_explain_backgroud")
        val anchorExplainBackground: String = "https://" + "images.example" + "/obj/live-android/anchor_cp_explain_backgroud.png",

        @SerializedName("anchor_cp_center_url")
        val promoteCenterUrl: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/promotion_center/index.html",

        @SerializedName("anchor_cp_mine_url")
        val currentPromoteUrl: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/introduction_list/index.html",

        @SerializedName("anchor_cp_manager_url")
        val promoteManagerUrl: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/promotion_manage/index.html",

        @SerializedName("anchor_cp_promote_prorocol_text")
        val protocolTxt: String = "尊敬的用户，你正在开通游戏推广，ARP协议是“Address Resolution Protocol”（地址解析协议）的缩写。在局域网中，网络中实际传输的是“帧”，帧里面是有目标主机的MAC地址的。在以太网中，一个主机要和另一个主机进行直接通信，必须要知道目标主机的MAC地址。但这个目标MAC地址是如何获得的呢？它就是通过地址解析协议获得的。所谓“地址解析”就是主机在发送帧前将目标IP地址转换成目标MAC地址的过程。ARP协议的基本功能就是通过目标设备的IP地址，查询目标设备的MAC地址，以保证通信的顺利进行。",

        @SerializedName("anchor_cp_promote_service_url")
        val contractServiceUrl: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/protocol_page/index.html",

        @SerializedName("anchor_cp_promote_protocol_scheme")
        val protocolScheme: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/anchor_certify_popup/index.html",

        @SerializedName("anchor_cp_coupon_entrance_url")
        val couponEntranceUrl: String = "https://pages.example/obj/gurd-source/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/coupon_list/index.html",

        @SerializedName("anchor_cp_props_promote_protocol")
        val anchorPropProtocol: String = "https://internal-pages.example/obj/gecko-internal/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/props_promote_certify_popup/index.html",

        @SerializedName("anchor_cp_props_list")
        val anchorPropList: String = "https://internal-pages.example/obj/gecko-internal/webcast/mono/h5/app_h5_vertical/template/pages/game_operation/props_list_popup/index.html"
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
