/*
 * Decodes a blind-box entry from protobuf: display text and its background color, box and
 * background images, a jump URL, an animation flag, the box id and the available count. Tags 1 to
 * 8 follow a different order from the fields, and unknown tags are skipped.
 */
package app.gift.message2

import app.live.room.chat.RichText
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * 盲盒结构体
 */
class LuckyBoxInfo : ProtoMessage {

    /**
     * 盲盒id
     */
    @SerializedName("box_id")
    var boxId: Long? = 0


    /**
     * 可用盲盒数量
     */
    @SerializedName("available_box_count")
    var availableBoxCount: Long? = 0


    /**
     * 是否开启动画（defaults to false）
     */
    @SerializedName("animate")
    var animate: Boolean = false

    /**
     * 跳转链接
     */
    @SerializedName("scheme_url")
    var schemeUrl: String? = null

    /**
     * 背景图
     */
    @SerializedName("bg_img")
    var bgImg: ImageModel? = null

    /**
     * 盲盒图
     */
    @SerializedName("box_img")
    var boxImg: ImageModel? = null

    /**
     * 礼物description 文字背景色
     */
    @SerializedName("display_text_bg_color")
    var displayTextBgColor: String? = null

    /**
     * 礼物description 文字
     */
    @SerializedName("display_text")
    var displayText: RichText? = null

    /**
     * Leaves the id and count at 0, animate false and every other field null.
     */
    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The token is passed back to endMessage after the loop, which closes this message before
        // the id defaults run.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> displayText = _Text_ProtoDecoder.decodeStatic(reader)
                // Unlike GiftGroupInfo and EffectMixImageInfo, this code stores a string as it is
                // read, so it may stay null.
                2 -> displayTextBgColor = ProtoHelper.readString(reader)
                3 -> boxImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                4 -> bgImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                5 -> schemeUrl = ProtoHelper.readString(reader)
                6 -> animate = ProtoHelper.readBool(reader)
                // Both 64-bit fields keep their full width, with no toInt narrowing.
                7 -> boxId = ProtoHelper.readInt64(reader)
                8 -> availableBoxCount = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        // An id or count left null becomes 0L, so a decoded box always reports numbers.
        if (boxId == null) {
            boxId = 0L
        }
        if (availableBoxCount == null) {
            availableBoxCount = 0L
        }
    }
}
