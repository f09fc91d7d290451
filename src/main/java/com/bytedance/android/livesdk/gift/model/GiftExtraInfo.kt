/*
 * Holds extra data for a gift, filled either by Gson through its SerializedName keys or by a
 * protobuf-style reader. The reader constructor walks tagged fields, stores the known ones and
 * skips the rest, and for tag 2 it hands the same reader to SubscribeGiftPackInfo, which consumes
 * that nested message before the loop resumes.
 */
package com.bytedance.android.livesdk.gift.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.gift.message2.GiftPanelInfo
import app.gift.info.GiftBuff
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
class GiftExtraInfo : ProtoMessage {
    @SerializedName("gift_id")
    @JvmField
    var giftId: Long = 0
    @SerializedName("banner_gift_info")
    @JvmField
    var bannerGiftInfo: String? = ""
    @SerializedName("gift_buff_infos")
    @JvmField
    var giftBuffInfos: MutableList<GiftBuff> = mutableListOf()
    /**
     * This field has no serialized name and no tag in the reader constructor, so it stays false
     * unless it is set elsewhere.
     */
    @JvmField
    var giftNeedShowSweepLight: Boolean = false
    @SerializedName("gift_panel_top_desc_scheme_url")
    @JvmField
    var giftHonorLevelUrl: String? = ""
    @SerializedName("subscribe_gift_pack_info")
    @JvmField
    var subscribeGiftPackInfo: SubscribeGiftPackInfo? = null
    /**
     * This field is neither annotated nor read by the reader constructor, so it stays null unless
     * it is assigned directly.
     */
    var diyGiftToolbarInfo: GiftPanelInfo? = null

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The token from beginMessage is passed back to endMessage after nextTag returns -1, which
        // closes this message.
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                1 -> this.giftId = ProtoHelper.readInt64(reader)

                2 -> this.subscribeGiftPackInfo = SubscribeGiftPackInfo(reader)

                3 -> bannerGiftInfo = ProtoHelper.readString(reader)

                // Tag 4 may repeat, and each occurrence appends one GiftBuff, so three entries on
                // the wire give a list of three.
                4 -> giftBuffInfos.add(GiftBuff(reader))

                5 -> giftHonorLevelUrl = ProtoHelper.readString(reader)
                //不关心的字段
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        // Any string field left null after parsing is reset to an empty string, so users of the
        // object see text rather than null.
        if (bannerGiftInfo == null) bannerGiftInfo = ""
        if (giftBuffInfos.isEmpty()) giftBuffInfos = mutableListOf()
        if (giftHonorLevelUrl == null) giftHonorLevelUrl = ""
    }
}
