/*
 * Describes a task card with ids, types, title texts, and icon and background image urls, filled
 * by Gson through the no-arg constructor or by tag from a protobuf stream. isEmpty checks whether
 * any of the four display strings is missing, after first offering the call to PatchProxy.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import java.io.IOException

class TaskCardInfo : ProtoMessage {
    @JvmField
    @SerializedName("bg_pic_url")
    var bgPicUrl: String? = null

    @JvmField
    @SerializedName("icon_url")
    var iconUrl: String? = null

    @JvmField
    @SerializedName("sub_title")
    var subTitle: String? = null

    @JvmField
    @SerializedName("title")
    var title: String? = null

    @JvmField
    @SerializedName("reward_type")
    var rewardType: Int = 0

    @JvmField
    @SerializedName("task_type")
    var taskType: Int = 0

    @JvmField
    @SerializedName("task_id")
    var taskId: Int = 0

    val isEmpty: Boolean
        get() {
            // A loaded hotfix patch may supply the result instead.
            val result =
                PatchProxy.proxy(
                    arrayOf<Any>(
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    80798,
                )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // True if any of title, subTitle, iconUrl or bgPicUrl is null or empty. For example,
            // all four set except an empty iconUrl gives true. The Int fields are not checked.
            return title.isNullOrEmpty() ||
                subTitle.isNullOrEmpty() ||
                iconUrl.isNullOrEmpty() ||
                bgPicUrl.isNullOrEmpty()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor()

    // Reads the fields from the protobuf stream; unknown tags are skipped.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        var tag: Int
        val start = reader.beginMessage()
        // Loops until nextTag returns -1. Absent tags leave 0 or null, and a repeated tag keeps
        // its last value.
        while (-1 != reader.nextTag().also({ tag = it })) {
            when (tag) {
                1 -> taskId = ProtoHelper.readInt32(reader)
                2 -> taskType = ProtoHelper.readInt32(reader)
                3 -> rewardType = ProtoHelper.readInt32(reader)
                4 -> title = ProtoHelper.readString(reader)
                5 -> subTitle = ProtoHelper.readString(reader)
                6 -> iconUrl = ProtoHelper.readString(reader)
                7 -> bgPicUrl = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        // Takes back the value from beginMessage, pairing the two calls around the loop.
        reader.endMessage(start)
    }
}
