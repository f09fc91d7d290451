/*
 * Describes one watermark icon: an image, its width, a type and landscape and portrait margins,
 * filled by Gson or decoded from a protobuf reader with tags 1 to 5. Width and margins are stored
 * as nullable Long, and three Int-returning getters convert them, first asking PatchProxy for a
 * result and returning that one instead whenever it is supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSWatermarkIcon : ProtoMessage {
    /**
     * Shared by all instances and handed to each PatchProxy.proxy call below; the shown code only
     * reads it.
     */
    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Plain fields, so the Int getters below keep their names
    @JvmField
    @SerializedName("vertical_dis")
    public var portraitMargin: Long? = null

    @JvmField
    @SerializedName("landscape_dis")
    public var landscapeMargin: Long? = null

    /**
     * Not a JvmField, so unlike the margins and width it keeps its generated Kotlin getter and
     * setter.
     */
    @SerializedName("icon_type")
    public var iconType: Long? = null

    @JvmField
    @SerializedName("icon_width")
    public var iconWidth: Long? = null

    @SerializedName("icon")
    public var icon: ImageModel? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                // Each tag overwrites its field, so a repeated tag keeps the last value and an
                // absent tag leaves the field null.
                1 -> icon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                2 -> iconWidth = ProtoHelper.readInt64(reader)
                3 -> iconType = ProtoHelper.readInt64(reader)
                4 -> landscapeMargin = ProtoHelper.readInt64(reader)
                5 -> portraitMargin = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)

    }

    public fun getLandscapeMargin(): Int? {
        // Passes an empty argument array, this object and a fixed number; when the result is
        // supported, its value is cast to Int? and returned in place of the local conversion.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89531)
        if (result.isSupported) {
            return result.result as Int?
        }
        val landscapeMargin = this.landscapeMargin
        val value = if (landscapeMargin != null) {
            // toInt keeps only the low 32 bits, so 40 stays 40 but 4294967336 also becomes 40; a
            // null margin is returned as null.
            landscapeMargin.toInt()

        } else {
            null
        }
        return value
    }

    public fun getPortraitMargin(): Int? {
        // Follows the same proxy check as getLandscapeMargin, with its own fixed number, before
        // converting the portrait margin.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89532)
        if (result.isSupported) {
            return result.result as Int?
        }
        val portraitMargin = this.portraitMargin
        val value = if (portraitMargin != null) {
            portraitMargin.toInt()

        } else {
            null
        }
        return value
    }

    public fun getIconWidth(): Int? {
        // Follows the same pattern again: the proxy result wins when supported, otherwise the
        // width is cut to Int or stays null.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89533)
        if (result.isSupported) {
            return result.result as Int?
        }
        val iconWidth = this.iconWidth
        val value = if (iconWidth != null) {
            iconWidth.toInt()

        } else {
            null
        }
        return value
    }
}
