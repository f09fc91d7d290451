/*
 * Groups linked rooms under a title and a tab title, filled by Gson or decoded from a protobuf
 * reader. Tags 1 and 2 set the titles, each tag 3 field is decoded in place by the
 * VSLinkedRoomNode reader constructor and appended so rooms keep wire order, and other tags are
 * skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSLinkedRoomInfo : ProtoMessage {
    @SerializedName("rooms")
    public var rooms: MutableList<VSLinkedRoomNode?>? = null

    @SerializedName("tab_title")
    public var tabTitle: String? = null

    @SerializedName("title")
    public var title: String? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        rooms = ArrayList<VSLinkedRoomNode?>()
        val token: Long = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                1 -> title = ProtoHelper.readString(reader)
                2 -> tabTitle = ProtoHelper.readString(reader)
                // The nested constructor begins and ends its own sub-message on the same reader,
                // so it has consumed it before this loop asks for the next tag.
                3 -> rooms!!.add(VSLinkedRoomNode(reader))
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (rooms!!.isEmpty()) {

        }
    }
}
