/*
 * Describes a task banner: ids, type, texts, colors, button, schema link, reward type and expiry
 * fields, filled by Gson or by tag from a protobuf stream. isExpired, isWatchTask and isInvalid
 * derive checks from those fields, and isInvalid first offers the call to PatchProxy.
 * subTitleColor always starts as #ffffff, and the stream constructor restores that value when the
 * stream leaves it null.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import java.io.IOException

class TaskBannerInfo : ProtoMessage {
    /**
     * Declared without an initializer. The init block assigns it, and because the class has no
     * primary constructor, that block runs before the body of either secondary constructor.
     */
    @JvmField
    @SerializedName("sub_title_color")
    var subTitleColor: String?

    @JvmField
    @SerializedName("panel_title")
    var panelTitle: String? = null

    @JvmField
    @SerializedName("reward_type")
    var rewardType: Int = 0

    @JvmField
    @SerializedName("expire_after")
    var expireAfter: Int = 0

    @JvmField
    @SerializedName("status")
    var status: Int = 0

    @JvmField
    @SerializedName("expire_at")
    var expireAt: Long = 0

    @JvmField
    @SerializedName("schema")
    var schema: String? = null

    @JvmField
    @SerializedName("button_name")
    var buttonName: String? = null

    @JvmField
    @SerializedName("tag_text_color")
    var tagTextColor: String? = null

    @JvmField
    @SerializedName("tag_text")
    var tagText: String? = null

    @JvmField
    @SerializedName("tag_icon_url")
    var tagIconUrl: String? = null

    @JvmField
    @SerializedName("sub_title")
    var subTitle: String? = null

    @JvmField
    @SerializedName("title")
    var title: String? = null

    @JvmField
    @SerializedName("watch_time")
    var watchTime: Int = 0

    @JvmField
    @SerializedName("task_type")
    var taskType: Int = 0

    @JvmField
    @SerializedName("task_id")
    var taskId: Int = 0

    /**
     * Counts as expired when expireAfter is 0 or below, or when status is 4, whatever expireAt
     * holds. For example, expireAfter 30 with status 4 is expired, while expireAfter 30 with
     * status 1 is not.
     */
    fun isExpired(): Boolean {
        return expireAfter <= 0 || status == 4
    }

    val isWatchTask: Boolean
        get() = taskType == 3

    val isInvalid: Boolean
        get() {
            // A loaded hotfix patch may supply the result instead.
            val result =
                PatchProxy.proxy(
                    arrayOf<Any>(
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    80797,
                )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // && binds before ||, so the last term is (isWatchTask && watchTime <= 0). Example:
            // with the title, subtitle and button set, taskType 3, taskId 5 and watchTime 0 give
            // true, while watchTime 60 gives false; a non-watch task ignores watchTime.
            return title.isNullOrEmpty() ||
                subTitle.isNullOrEmpty() ||
                buttonName.isNullOrEmpty() ||
                taskType == 0 ||
                taskId <= 0 ||
                isWatchTask && watchTime <= 0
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
        while (-1 != reader.nextTag().also({ tag = it })) {
            when (tag) {
                // Past tag 2 the tag numbers differ from TaskCardInfo's for the same names
                // (rewardType is 14 here and 3 there), so the two decoders cannot be swapped.
                1 -> taskId = ProtoHelper.readInt32(reader)
                2 -> taskType = ProtoHelper.readInt32(reader)
                3 -> watchTime = ProtoHelper.readInt32(reader)
                4 -> title = ProtoHelper.readString(reader)
                5 -> subTitle = ProtoHelper.readString(reader)
                6 -> tagIconUrl = ProtoHelper.readString(reader)
                7 -> tagText = ProtoHelper.readString(reader)
                8 -> tagTextColor = ProtoHelper.readString(reader)
                9 -> buttonName = ProtoHelper.readString(reader)
                10 -> schema = ProtoHelper.readString(reader)
                11 -> expireAt = ProtoHelper.readInt64(reader)
                12 -> status = ProtoHelper.readInt32(reader)
                13 -> expireAfter = ProtoHelper.readInt32(reader)
                14 -> rewardType = ProtoHelper.readInt32(reader)
                15 -> panelTitle = ProtoHelper.readString(reader)
                16 -> subTitleColor = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(start)
        // Runs after the loop, so a tag 16 whose read yields null still ends as #ffffff.
        if (subTitleColor == null) {
            subTitleColor = "#ffffff"
        }
    }

    init {
        subTitleColor = "#ffffff"
    }
}
