/*
 * Decodes a protobuf message into a DouPlusMessage, keeping the common message data from tag 1 and
 * the int64 promotionTime from tag 2 and skipping other tags. decode hands off to the static
 * decoder below. Both are guarded by a Robust patch check that can replace the result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ValueMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 80951);
        // The cast assumes a patch returns a DouPlusMessage; any other type throws
        // ClassCastException here.
        if (proxy.isSupported) {
            return (DouPlusMessage) proxy.result;
        }
        return decodeCommonMessageTaskPlusPromotionFinishData(reader);
    }

    private static DouPlusMessage decodeCommonMessageTaskPlusPromotionFinishData(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 80950);
        if (proxy.isSupported) {
            return (DouPlusMessage) proxy.result;
        }
        DouPlusMessage plusMessage = new DouPlusMessage();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return plusMessage;
            } else if (fieldTag == 1) {
                plusMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 2) {
                // Skipping consumes the whole unknown field, so a message with tags 1, 7 and 2
                // still ends with both baseMessage and promotionTime set.
                ProtoHelper.skipField(reader);
            } else {
                plusMessage.promotionTime = ProtoHelper.readInt64(reader);
            }
        }
    }
}
