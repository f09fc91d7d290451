/*
 * Decodes a user's filter keyword list and the server's cap on its size, and answers whether one
 * more keyword fits. Each field-1 entry is decoded as a nested VSBarrageFilterKeyword on the same
 * reader and appended in stream order.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException

@Keep
class VSBarrageQueryFilterKeywordResponseData : ProtoMessage {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("keywords")
    var mKeywords : ArrayList<VSBarrageFilterKeyword>? = null

    @SerializedName("upper_limit")
    var mLimit = 0

    constructor() {

    }

    // Decodes the message from a protobuf stream.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // Set before decoding, so a decoded reply without keywords has an empty list. Only the
        // no-arg constructor leaves it null.
        mKeywords = ArrayList()
        val cmd = reader.beginMessage()
        while (true) {
            val i = reader.nextTag()
            when (i) {
                -1 -> break
                else -> {
                    when (i) {
                        1 -> {
                            val vo = VSBarrageFilterKeyword(reader)
                            mKeywords?.add(vo)
                        }
                        2 -> {
                            // toInt keeps only the low 32 bits of the int64 value.
                            mLimit = ProtoHelper.readInt64(reader).toInt()
                        }
                        else -> ProtoHelper.skipField(reader)
                    }
                }
            }
        }
        reader.endMessage(cmd)
    }

    /**
     * A null list permits adding; otherwise the count must stay below mLimit. For example, 3 of 5
     * gives true and 5 of 5 gives false, while a decoded reply lacking field 2 leaves the limit at
     * 0, so it gives false. A supported PatchProxy result is returned before any of this.
     */
    fun canAddNewKeyword(): Boolean {
        val patchFix = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50856)
        if (patchFix.isSupported) {
            return patchFix.result as Boolean
        }
        return if(mKeywords == null) {
            true
        } else {
            mKeywords!!.size < mLimit
        }
    }

}
