/*
 * Models an app list that can be filled from JSON through Gson's SerializedName keys or streamed
 * from a protobuf reader. The AppList reader constructor opens a message and builds an AppInfo
 * from the same reader for each tag-1 field. It skips unknown tags, then closes the message with
 * the token it got when opening. AppInfo reads tags 1 to 7 into its fields and then turns any null
 * string into an empty one.
 */
package app.live.chatroom.proto

import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import com.google.gson.annotations.SerializedName
import java.io.IOException

class AppListResponse: ProtoMessage {
    @SerializedName("data")
    @JvmField
    var data: AppList? = null

    class AppList(): ProtoMessage {
        @SerializedName("items")
        @JvmField
        var items: MutableList<AppInfo>? = null

        @Throws(IOException::class)
        constructor(reader: ProtoReader): this() {
            // The list is replaced before reading, so a message with no tag-1 fields gives an
            // empty list, not null.
            items = ArrayList()
            val token = reader.beginMessage()
            while (true) {
                when (reader.nextTag()) {
                    // -1 marks the end of the message
                    -1 -> break
                    // Repeated tag-1 entries are appended in stream order; each AppInfo opens and
                    // ends its own nested message on the shared reader.
                    1 -> items!!.add(AppInfo(reader))
                    else -> ProtoHelper.skipField(reader)
                }
            }
            // endMessage needs the token from the matching beginMessage, so it must run after the
            // loop has consumed every field.
            reader.endMessage(token)
            items!!.isEmpty()
        }
    }

    class AppInfo(): ProtoMessage {
        @SerializedName("app_id")
        var appId: String? = ""

        @SerializedName("name")
        var name: String? = ""

        @SerializedName("icon_url")
        var iconUrl: String? = ""

        @SerializedName("version")
        var version: String? = ""

        @SerializedName("config")
        var config: String? = ""

        @SerializedName("desc")
        var desc: String? = ""

        @SerializedName("can_start_by_audience")
        var canStartByAudience: Boolean = false

        @Throws(IOException::class)
        constructor(reader: ProtoReader): this() {
            val token = reader.beginMessage()
            while (true) {
                when (reader.nextTag()) {
                    // -1 marks the end of the message
                    -1 -> break
                    1 -> appId = ProtoHelper.readString(reader)
                    2 -> name = ProtoHelper.readString(reader)
                    3 -> iconUrl = ProtoHelper.readString(reader)
                    4 -> version = ProtoHelper.readString(reader)
                    5 -> config = ProtoHelper.readString(reader)
                    6 -> desc = ProtoHelper.readString(reader)
                    // canStartByAudience stays false unless tag 7 is present.
                    7 -> canStartByAudience = ProtoHelper.readBool(reader)
                    else -> ProtoHelper.skipField(reader)
                }
            }
            reader.endMessage(token)
            // After reading, each of the six string fields that is null is reset to "", so a
            // reader-built AppInfo always exposes non-null strings.
            if (appId == null) {
                appId = ""
            }
            if (name == null) {
                name = ""
            }
            if (iconUrl == null) {
                iconUrl = ""
            }
            if (version == null) {
                version = ""
            }
            if (config == null) {
                config = ""
            }
            if (desc == null) {
                desc = ""
            }
        }
    }
}
