/*
 * Decodes a protobuf message into a QuizResultMessage, keeping common message data from tag 1 and
 * a quiz result from tag 3 decoded by TextPairDecoder. decode forwards to decodeStatic after a
 * PatchProxy check that decodeStatic also makes.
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

public final class ValueMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81288);
        return proxy.isSupported ? (QuizResultMessage) proxy.result : decodeStatic(reader);
    }

    public static QuizResultMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81289);
        if (proxy.isSupported) {
            return (QuizResultMessage) proxy.result;
        }
        QuizResultMessage m = new QuizResultMessage();
        // The marker is returned to endMessage once nextTag reports -1.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // A nested pair read from the same reader; a repeated tag 3 replaces the earlier
                // result.
                m.quizResult = TextPairDecoder.decodeTextPair(reader);
            }
        }
    }
}
