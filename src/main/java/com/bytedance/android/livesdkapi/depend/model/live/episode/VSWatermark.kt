/*
 * Describes a watermark as a position number and a list of icons, filled by Gson or decoded from a
 * protobuf reader. Tag 1 sets position, each tag 4 appends an icon decoded in place by the
 * VSWatermarkIcon reader constructor, and all other tags, 2 and 3 included, are skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSWatermark : ProtoMessage {
    @SerializedName("watermark_icon")
    public var vsWatermarkIcon: MutableList<VSWatermarkIcon?>? = null

    /**
     * Stays null when tag 1 is absent, so a missing position can be told apart from 0.
     */
    @SerializedName("position")
    public var position: Long? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        vsWatermarkIcon = ArrayList<VSWatermarkIcon?>()
        val token: Long = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                1 -> position = ProtoHelper.readInt64(reader)
                4 -> vsWatermarkIcon!!.add(VSWatermarkIcon(reader))
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (vsWatermarkIcon!!.isEmpty()) {

        }
    }
}
