/*
 * Holds a title and a list of episode items for another season, filled by Gson through the
 * serialized names or decoded from a protobuf reader, where each tag 1 appends one item, tag 2
 * sets the title and any other tag is skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class MoreSeason : ProtoMessage {
    @SerializedName("episodes")
    public var episodes: MutableList<AlbumItem?>? = null

    @SerializedName("more_season_title")
    public var moreSeasonTitle: String? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        // Made before reading so that repeated tag 1 fields can append; a decoded object has a
        // non-null list even when no episode arrives, while the plain constructor leaves it null.
        episodes = ArrayList<AlbumItem?>()
        val token: Long = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                1 -> episodes!!.add(_AlbumItem_ProtoDecoder.decodeStatic(reader))
                2 -> moreSeasonTitle = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (episodes!!.isEmpty()) {

        }
    }
}
