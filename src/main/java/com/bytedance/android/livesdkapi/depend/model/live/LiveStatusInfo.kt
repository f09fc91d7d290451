/*
 * Holds a broadcaster's live status, user, notify-light images keyed by integer and preview text,
 * filled either through Gson by the serialized names or from a protobuf stream. The reader
 * constructor opens a message, then loops over tags until the reader reports -1, dispatching field
 * 1 to status, 2 to the user decoder, 3 to one map entry and 4 to the preview text, skipping any
 * other field. Each map entry is itself a nested message that must be opened and closed around its
 * own tag loop.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException

@Keep
class LiveStatusInfo : ProtoMessage {

    @SerializedName("live_user")
    var liveUser: User? = null
    @SerializedName("live_status")
    var liveStatus: Int = 0
    @SerializedName("live_notify_light")
    var liveNotifyLight: Map<Int, ImageModel> = LinkedHashMap()
    @SerializedName("preview_text")
    var previewText: String = ""

    companion object {
        const val LIVE_STATUS_NOT_LIVE: Int = 0
        const val LIVE_STATUS_LIVING: Int = 1
        const val LIVE_STATUS_LINK_MIC: Int = 2
        const val LIVE_STATUS_VS_PREMIER: Int = 3
        const val LIVE_STATUS_VS_LIVE: Int = 4
        const val LIVE_STATUS_RELATION_LIVE: Int = 5
    }

    constructor() : super()

    @Throws(IOException::class)
    constructor(
        reader: ProtoReader2
    ) {
        liveNotifyLight = HashMap()
        reader.beginMessage().apply {
            while (true) {
                // The reader yields field numbers and -1 once the current message has no more
                // fields.
                when (reader.nextTag()) {
                    1 -> liveStatus = (ProtoHelper.readInt32(reader))
                    2 -> liveUser = (_User_ProtoDecoder.decodeStatic(
                        reader
                    ))
                    // Entries with a repeated key replace earlier ones, so two entries keyed 3
                    // leave only the later image.
                    3 -> {
                        // each map entry is a nested message: 1 = key, 2 = value
                        reader.beginMessage().apply {
                            var key: Int? = 0
                            var value: ImageModel? = null
                            while (true) {
                                when (reader.nextTag()) {
                                    1 -> key =
                                        ProtoHelper.readInt32(reader)
                                    2 -> value = _ImageModel_ProtoDecoder
                                        .decodeStatic(
                                            reader
                                        )
                                    -1 -> {
                                        break
                                    }
                                    else -> {
                                        // Skipping consumes the unknown field's bytes so the next
                                        // nextTag starts at a real tag rather than inside stale
                                        // data.
                                        ProtoHelper.skipField(reader)
                                        continue
                                    }
                                }
                            }
                            // A missing key defaults to 0; an entry with no value fails the checkNotNull
                            // below with IllegalStateException, aborting the whole decode.
                            reader.endMessage(this)
                            (liveNotifyLight as MutableMap<Int, ImageModel>)[checkNotNull(key) { "Key must not be null" }] =
                                checkNotNull(value) { "Value must not be null" }
                        }
                    }
                    4 -> previewText = (ProtoHelper.readString(reader))
                    -1 -> {
                        break
                    }
                    else -> {
                        ProtoHelper.skipField(reader)
                        continue
                    }
                }
            }
            // Closes the message opened at beginMessage above; each nested entry closes its own
            // before returning here.
            reader.endMessage(this)
        }
        if (liveNotifyLight == null) {
            this.liveNotifyLight = mutableMapOf()
        }
        if (previewText == null) {
            this.previewText = ""
        }
    }
}
