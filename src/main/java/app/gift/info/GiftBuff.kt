/*
 * Holds one gift buff's display data: its text, colour, images, gift id, level, sendability and
 * diamond count. The fields can be filled by Gson through the serialized names, or by the protobuf
 * constructor, which walks tags one to nine from a ProtoReader2 and maps each tag to a field.
 * After decoding, the two text fields are set back to empty strings if the reads left them null.
 */
package app.gift.info

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

open class GiftBuff() : ProtoMessage {

    /**
     * buff的文字内容
     */
    @SerializedName("text")
    var text: String? = ""

    /**
     * text的颜色
     */
    @SerializedName("text_color")
    var textColor: String? = ""

    /**
     * 钻石数量
     */
    @SerializedName("buff_diamond_count")
    var buffDiamondCount: Long = 0L

    /**
     * 是否可以送出
     */
    @SerializedName("buff_can_send")
    var buffCanSend: Boolean = false

    /**
     * buff的层级
     */
    @SerializedName("buff_level")
    var buffLevel: Int = 0

    /**
     * buff礼物id
     */
    @SerializedName("buff_gift_id")
    var buffGiftId: Long = 0L

    /**
     * 礼物buff描述文字的图片
     */
    @SerializedName("buff_gift_describe_img")
    var buffGiftDescribeImg: ImageModel? = null

    /**
     * buff扫光背景图
     */
    @SerializedName("sweep_light_img")
    var sweepLightImg: ImageModel? = null

    /**
     * buff背景图
     */
    @SerializedName("bg_img")
    var bgImg: ImageModel? = null

    /**
     * Reads fields until nextTag returns -1. Field numbers do not follow declaration order; for
     * example, tag 3 is bgImg and tag 5 is the describe image.
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader2): this() {
        // beginMessage and endMessage(startPos) bracket the loop, and the position returned by the
        // first call is handed to the second.
        val startPos = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> {
                    text = ProtoHelper.readString(reader)
                }
                2 -> {
                    textColor = ProtoHelper.readString(reader)
                }
                3 -> {
                    bgImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                4 -> {
                    sweepLightImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                5 -> {
                    buffGiftDescribeImg = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                6 -> {
                    buffGiftId = ProtoHelper.readInt64(reader)
                }
                7 -> {
                    buffLevel = ProtoHelper.readInt32(reader)
                }
                8 -> {
                    buffCanSend = ProtoHelper.readBool(reader)
                }
                9 -> {
                    buffDiamondCount = ProtoHelper.readInt64(reader)
                }
                else -> {
                    // Unknown tags are skipped, so messages with extra fields still decode.
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(startPos)
        // Both strings start out empty, but a read can overwrite them. If a read left either one
        // null, this restores the empty default.
        if (text == null) {
            text = ""
        }
        if (textColor == null) {
            textColor = ""
        }
    }
}
