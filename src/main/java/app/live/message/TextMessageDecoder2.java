/*
 * Decodes a protobuf message into a ChatMessage carrying common message data from tag 1 and
 * display text from tag 2, skipping every other tag. The static decodeStatic holds the loop;
 * decode reaches it only when PatchProxy does not report a patched result, and decodeStatic checks
 * PatchProxy again.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class TextMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80968);
        return proxy.isSupported ? (ChatMessage) proxy.result : decodeStatic(reader);
    }

    public static ChatMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80969);
        if (proxy.isSupported) {
            return (ChatMessage) proxy.result;
        }
        ChatMessage m = new ChatMessage();
        // The marker is handed to endMessage when nextTag returns -1.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                // Nested values use the shared common-data and text decoders on the same reader.
                m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                m.displayText = _Text_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
