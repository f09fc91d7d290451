package app.net.response.proto

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2

/**
 * The envelope of a protobuf API response: field 1 the [ProtoHeader], field 2 the payload (the
 * data message, read afterwards by the converter).
 */
class ProtoResponse(@JvmField val header: ProtoHeader, @JvmField val payload: ByteArray?) {
    /** The payload (the body of the response). */
    val body: ByteArray?
        get() = payload

    companion object {
        @JvmStatic
        fun createFrom(reader: ProtoReader2): ProtoResponse {
            var header = ProtoHeader()
            var payload: ByteArray? = null
            val token = reader.beginMessage()
            while (true) {
                when (reader.nextTag()) {
                    -1 -> {
                        reader.endMessage(token)
                        return ProtoResponse(header, payload)
                    }
                    1 -> header = readHeader(reader)
                    2 -> payload = reader.readBytes()
                    else -> ProtoHelper.skipField(reader)
                }
            }
        }

        private fun readHeader(reader: ProtoReader2): ProtoHeader {
            val header = ProtoHeader()
            val token = reader.beginMessage()
            while (true) {
                when (reader.nextTag()) {
                    -1 -> {
                        reader.endMessage(token)
                        return header
                    }
                    1 -> header.statusCode = ProtoHelper.readInt32(reader)
                    2 -> header.message = reader.readString()
                    3 -> header.prompts = reader.readString()
                    4 -> header.now = ProtoHelper.readInt64(reader)
                    5 -> header.extra = reader.readString()
                    6 -> header.alert = reader.readString()
                    else -> ProtoHelper.skipField(reader)
                }
            }
        }
    }
}
