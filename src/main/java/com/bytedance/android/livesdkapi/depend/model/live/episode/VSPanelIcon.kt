/*
 * Bundles the panel images for the comment, more, lock-screen and landscape-vertical switch
 * buttons plus the two sp icons, filled by Gson or decoded from a protobuf reader. The class is
 * open, so it can be subclassed. This reader constructor knows only tags 1 to 4 and 9 to 12, each
 * mapping to one image, and a repeated tag keeps the last value.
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
public open class VSPanelIcon : ProtoMessage {
    @SerializedName("vertical_comment_icon")
    public var verticalCommentIcon: ImageModel? = null

    @SerializedName("landscape_comment_icon")
    public var landscapeCommentIcon: ImageModel? = null

    @SerializedName("vertical_more_icon")
    public var verticalMoreIcon: ImageModel? = null

    @SerializedName("landscape_more_icon")
    public var landscapeMoreIcon: ImageModel? = null

    @SerializedName("lock_screen_icon")
    public var lockScreenIcon: ImageModel? = null

    @SerializedName("landscape_vertical_switch_icon")
    public var lvSwitchIcon: ImageModel? = null

    @SerializedName("sp_vertical_icon")
    public var spVerticalIcon: ImageModel? = null

    @SerializedName("sp_landscape_icon")
    public var spLandscapeIcon: ImageModel? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        // The token is held until the loop ends and then given to endMessage, pairing the two
        // calls for this message.
        val token: Long = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            // Tags 5 to 8 match no branch and go to skipField like any other unknown tag, leaving
            // every field untouched.
            when (tag) {
                // The low tags carry the sp, switch and lock icons; the more and comment icons sit
                // at 9 to 12, landscape before vertical for each.
                1 -> spLandscapeIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                2 -> spVerticalIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                3 -> lvSwitchIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                4 -> lockScreenIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                9 -> landscapeMoreIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                10 -> verticalMoreIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                11 -> landscapeCommentIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                12 -> verticalCommentIcon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }
}
