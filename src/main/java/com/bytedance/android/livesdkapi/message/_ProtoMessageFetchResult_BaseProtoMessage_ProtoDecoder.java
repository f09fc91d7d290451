/*
 * Decodes one protobuf-encoded BaseProtoMessage, the element type of the message list in a fetch
 * result, from a ProtoReader2. The instance method decode first gives PatchProxy a chance to
 * supply the result and otherwise delegates to the static decodeStatic.
 * _ProtoMessageFetchResult_ProtoDecoder calls decodeStatic directly for each nested element.
 * decodeStatic reads tags until the reader reports -1, maps field numbers 1 to 5 onto the method,
 * payload, id, type and sequence fields, and skips every other number.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.ProtoMessageFetchResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder implements ProtoDecoder<ProtoMessageFetchResult.BaseProtoMessage> {
    /**
     * Static field handed to every PatchProxy.proxy call in this class; the proxy's result is only
     * used when it comes back with isSupported set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final ProtoMessageFetchResult.BaseProtoMessage decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89871);
        if (patchProxyResult.isSupported) {
            return (ProtoMessageFetchResult.BaseProtoMessage) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    /**
     * Static entry point for callers that already hold the reader; it makes the same PatchProxy
     * check as decode, but passes null as the receiver and true as the static flag.
     */
    public static ProtoMessageFetchResult.BaseProtoMessage decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89872);
        if (patchProxyResult.isSupported) {
            return (ProtoMessageFetchResult.BaseProtoMessage) patchProxyResult.result;
        }
        ProtoMessageFetchResult.BaseProtoMessage protoMessageFetchResultBaseProtoMessage = new ProtoMessageFetchResult.BaseProtoMessage();
        // The long returned here is held until the tag loop ends and then handed back to
        // endMessage; every nested decodeStatic on the shared reader pairs its own begin and end
        // the same way.
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        protoMessageFetchResultBaseProtoMessage.method = ProtoHelper.readString(reader2);
                        break;
                    case 2:
                        protoMessageFetchResultBaseProtoMessage.payload = ProtoHelper.readBytes(reader2);
                        break;
                    case 3:
                        // For each single-valued field, a repeated tag overwrites the earlier
                        // value, so the last occurrence on the wire wins.
                        protoMessageFetchResultBaseProtoMessage.messageId = ProtoHelper.readInt64(reader2);
                        break;
                    case 4:
                        protoMessageFetchResultBaseProtoMessage.messageType = ProtoHelper.readInt32(reader2);
                        break;
                    case 5:
                        protoMessageFetchResultBaseProtoMessage.sequence = ProtoHelper.readInt64(reader2);
                        break;
                    default:
                        // Unknown field numbers are consumed rather than rejected, which keeps the
                        // reader positioned on the next tag.
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return protoMessageFetchResultBaseProtoMessage;
            }
        }
    }
}
