/*
 * Decodes a PullStreamUpdateMessage from protobuf. decode is the ProtoDecoder entry point and
 * forwards to the static decodePullStreamUpdateMessage unless a Robust patch supplies the result.
 * The static method reads base message data plus two int32 values, a push stream level and a
 * recommended number of seconds. It skips any other tag until the reader signals the end of the
 * scope.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.PullStreamUpdateMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class PullStreamUpdateMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A supported patch result short-circuits decoding entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81267);
        if (proxyResult.isSupported) {
            return (PullStreamUpdateMessage) proxyResult.result;
        }
        return decodePullStreamUpdateMessage(reader);
    }

    public static PullStreamUpdateMessage decodePullStreamUpdateMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81266);
        if (proxyResult.isSupported) {
            return (PullStreamUpdateMessage) proxyResult.result;
        }
        // Both ints default to 0 when their tags are absent, so a 0 cannot be told apart from a
        // missing field.
        PullStreamUpdateMessage result = new PullStreamUpdateMessage();
        // beginMessage and the endMessage after the loop bracket this message's scope and must
        // share the token.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    // A repeated tag 2 overwrites, so the last value on the wire is kept.
                    result.pushStreamLevel = ProtoHelper.readInt32(reader);
                }
                break;
                case 3: {
                    result.recommendSeconds = ProtoHelper.readInt32(reader);
                }
                break;
                default: {
                    // Unknown fields are consumed rather than left in the stream, which keeps the
                    // tag loop aligned.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
