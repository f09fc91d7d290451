/*
 * Decodes a protobuf CommonMessage by reading tagged fields until the reader reports the end, then
 * closing the message with the length it opened with. decode serves callers that hold a
 * ProtoDecoder instance and forwards to the static decodeData, which other decoders can call
 * directly. Both first let PatchProxy supply a result.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class CommonMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81440);
        return result.isSupported ? (CommonMessage) result.result : decodeData(reader);
    }

    public static CommonMessage decodeData(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81441);
        if (result.isSupported) {
            return (CommonMessage) result.result;
        }
        CommonMessage message = new CommonMessage();
        // The value returned here must be passed back to endMessage so the reader can close this
        // nested message, so keep the two calls paired.
        long length = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(length);
                return message;
            } else if (tag != 1) {
                if (tag != 2) {
                    // Tags other than 1 and 2 are skipped so the reader stays aligned on the next
                    // field instead of failing.
                    ProtoHelper.skipField(reader);
                } else {
                    message.rcmdGoodsId = ProtoHelper.readInt64(reader);
                }
            } else {
                message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
