/*
 * Decodes the result of saving tags from a protobuf message: saved tag ids, full PaidTag entries
 * and two description texts, or is filled by Gson through the SerializedName keys. Tags 1 and 2
 * are repeated and append one entry per occurrence, tags 3 and 4 overwrite the texts, and other
 * tags are skipped.
 */
package app.pk.model.dto

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.interact.model.PaidTag
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * Tag save info
 *
 * @property savedTagIds 存带返回id
 * @property savedTagInfos 存带返回的详细信息
 * @property reviewedDesc 审核期间文案
 * @property savedDesc 正常存带文案
 */
class TagSaveInfo : ProtoMessage {
    @SerializedName("saved_tag_ids")
    @JvmField var savedTagIds: MutableList<Long>? = null

    @SerializedName("saved_tag_infos")
    @JvmField var savedTagInfos: MutableList<PaidTag>? = null

    /** 审核期间文案 */
    @SerializedName("reviewed_desc")
    @JvmField var reviewedDesc = ""

    /** 正常存带文案 */
    @SerializedName("saved_desc")
    @JvmField var savedDesc = ""

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The lists exist only after the reader constructor; the no-argument constructor leaves
        // them null, and the !! below relies on these assignments.
        savedTagIds = mutableListOf()
        savedTagInfos = mutableListOf()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> {
                    this.savedTagIds!!.add(ProtoHelper.readInt64(reader))
                }

                2 -> {
                    this.savedTagInfos!!.add(PaidTag(reader))
                }

                // a missing string is stored as empty text
                3 -> this.savedDesc = ProtoHelper.readString(reader) ?: ""
                // Tag 3 sets savedDesc and tag 4 sets reviewedDesc, the reverse of their
                // declaration order.
                4 -> this.reviewedDesc = ProtoHelper.readString(reader) ?: ""
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }

    constructor() {
        savedDesc = ""
        reviewedDesc = ""
    }
}
