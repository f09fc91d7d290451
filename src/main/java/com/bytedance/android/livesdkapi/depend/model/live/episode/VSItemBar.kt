/*
 * Holds an item bar's texts, a view count and light and dark icons, filled by Gson or decoded from
 * a protobuf reader. Decoding maps tags 1 to 7 to fields and skips any other tag. The string
 * fields start as empty in both constructors, and the reader constructor also turns any string
 * still null after decoding back into empty.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSItemBar : ProtoMessage {
    @SerializedName("title")
    public var title: String? = ""

    /**
     * 分割线
     */
    @SerializedName("seperator")
    public var seperator: String? = ""

    @SerializedName("detail")
    public var detail: String? = ""

    @SerializedName("watch_info_heat")
    public var watchInfoHeat: String? = ""

    @SerializedName("watch_info_pv")
    public var watchPv: Long = 0

    @SerializedName("icon_light")
    public var iconLight: ImageModel? = null

    @SerializedName("icon_dark")
    public var iconDark: ImageModel? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                // Tag numbers do not follow declaration order: 1 and 2 are the dark and light
                // icons, 3 to 5 and 7 are strings, and 6 is the view count.
                1 -> iconDark = _ImageModel_ProtoDecoder.decodeStatic(reader)
                2 -> iconLight = _ImageModel_ProtoDecoder.decodeStatic(reader)
                3 -> title = ProtoHelper.readString(reader)
                4 -> seperator = ProtoHelper.readString(reader)
                5 -> detail = ProtoHelper.readString(reader)
                // Kept as a full 64-bit value; stays 0 when tag 6 is absent.
                6 -> watchPv = ProtoHelper.readInt64(reader)
                7 -> watchInfoHeat = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        // Only once the message is closed is each string checked, so any that ended up null
        // becomes empty and callers of a decoded bar need no null checks on them.
        reader.endMessage(token)
        if (title == null) {
            title = ""
        }
        if (seperator == null) {
            seperator = ""
        }
        if (detail == null) {
            detail = ""
        }
        if (watchInfoHeat == null) {
            watchInfoHeat = ""
        }

    }
}
