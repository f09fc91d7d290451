/*
 * Carries two filter switches, use_filter and commerce_use_filter, read from JSON through Gson or
 * from protobuf tags 1 and 2. Both default to true. The init block sets them for either
 * constructor, and the reader constructor resets any switch that is still null after decoding.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep
class RoomBeautifyInfo : ProtoMessage {
    @SerializedName(value = "use_filter")
    @JvmField
    var useFilter: Boolean? = null

    @SerializedName(value = "commerce_use_filter")
    @JvmField
    var commerceUseFilter: Boolean? = null

    /**
     * Runs before the body of each secondary constructor, so a message with no tag 1 or 2 still
     * yields true for both switches.
     */
    init {
        commerceUseFilter = true
        useFilter = true
    }

    constructor()

    fun getCommerceUseFilter(): Boolean? = commerceUseFilter

    fun getUseFilter(): Boolean? = useFilter

    fun setCommerceUseFilter(commerceUseFilter: Boolean?) {
        this.commerceUseFilter = commerceUseFilter
    }

    fun setUseFilter(useFilter: Boolean?) {
        this.useFilter = useFilter
    }

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    // Each tag overwrites the init default with the decoded value. A repeated tag
                    // keeps the last value read.
                    useFilter = ProtoHelper.readBool(reader)
                }
                2 -> {
                    commerceUseFilter = ProtoHelper.readBool(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        // Ensures neither switch is null once decoding ends. For example, an empty message gives
        // useFilter = true and commerceUseFilter = true.
        if (useFilter == null) {
            useFilter = true
        }
        if (commerceUseFilter == null) {
            commerceUseFilter = true
        }
    }
}
