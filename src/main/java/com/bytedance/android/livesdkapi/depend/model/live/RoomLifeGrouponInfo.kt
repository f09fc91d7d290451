/*
 * Holds four values for a room: a permission status, an aggregate card id, an icon URL and a
 * dynamic URL. These map to JSON keys through Gson or are decoded from protobuf tags 1 to 4. Every
 * field stays null until it is set, so a caller can tell a missing value apart from zero. The
 * reader constructor assigns each field as its tag arrives and skips tags it does not know.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep
class RoomLifeGrouponInfo : ProtoMessage {
    @SerializedName(value = "dynamic_url")
    @JvmField
    var dynamicUrl: String? = null

    @SerializedName(value = "icon_url")
    @JvmField
    var iconUrl: String? = null

    @SerializedName(value = "agg_card_id")
    @JvmField
    var aggCardId: Long? = null

    @SerializedName(value = "permission_status")
    @JvmField
    var permissionStatus: Long? = null

    fun getAggCardId(): Long? = aggCardId

    fun getDynamicUrl(): String? = dynamicUrl

    fun getIconUrl(): String? = iconUrl

    fun getPermissionStatus(): Long? = permissionStatus

    fun setPermissionStatus(permissionStatus: Long?) {
        this.permissionStatus = permissionStatus
    }

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    // Tag 1 is permission_status and tag 2 is agg_card_id, both read as signed
                    // 64-bit values. The tag order differs from the order in which the fields are
                    // declared, so match branches by tag number rather than by position.
                    permissionStatus = ProtoHelper.readInt64(reader)
                }
                2 -> {
                    aggCardId = ProtoHelper.readInt64(reader)
                }
                3 -> {
                    iconUrl = ProtoHelper.readString(reader)
                }
                4 -> {
                    dynamicUrl = ProtoHelper.readString(reader)
                }
                else -> {
                    // Unknown tags are skipped rather than rejected, so a message carrying extra
                    // fields still decodes the four known ones.
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }

}
