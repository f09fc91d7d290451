/*
 * Reads one protobuf message into a GoodsOrderMessage whose three fields are all nested messages.
 * Tag 1 goes through _CommonMessageData_ProtoDecoder, tag 2 through _User_ProtoDecoder and tag 3
 * through GoodsOrderDecoder.decodeDirect. The ProtoDecoder decode method delegates to the static
 * one, and both return PatchProxy's result instead when it is supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserMessageDecoder10 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GoodsOrderMessage decodeUserMessage(ProtoReader2 reader) throws IOException {
        // A supported proxy call returns its result with the reader untouched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81437);
        if (proxy.isSupported) {
            return (GoodsOrderMessage) proxy.result;
        }
        GoodsOrderMessage goodsOrderMessage = new GoodsOrderMessage();
        // endMessage must receive this token after -1 so the right message is closed.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            // Any tag other than 1 to 3 is skipped. A repeated nested tag replaces
                            // the earlier object.
                            ProtoHelper.skipField(reader);
                        } else {
                            // Each nested decoder reads from the shared reader, so the loop
                            // resumes just after that nested message.
                            goodsOrderMessage.goodsOrder = GoodsOrderDecoder.decodeDirect(reader);
                        }
                    } else {
                        goodsOrderMessage.user = _User_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    goodsOrderMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return goodsOrderMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81436);
        return proxy.isSupported ? (GoodsOrderMessage) proxy.result : decodeUserMessage(protoReader2);
    }

}
