/*
 * Decodes a protobuf TextMessage whose tag 1 holds the common message data and tag 2 the boolean
 * enabled flag; every other tag is skipped. decode tries PatchProxy for the instance call and then
 * for the static form, returning the patched value if either is supported, and otherwise parses
 * the stream itself.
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

public final class TextMessageDecoder8 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81317);
        TextMessage message;
        if (result.isSupported) {
            message = (TextMessage) result.result;
        } else {
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81316);
            if (!staticResult.isSupported) {
                message = new TextMessage();
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    // -1 marks the end of the message
                    if (tag == -1) {
                        break;
                    }
                    if (tag != 1) {
                        if (tag != 2) {
                            ProtoHelper.skipField(reader);
                            continue;
                        }
                        // Each tag 2 occurrence overwrites enabled, so only the last one seen
                        // counts.
                        message.enabled = ProtoHelper.readBool(reader);
                        continue;
                    }
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                // The token saved by beginMessage is handed back to endMessage once nextTag
                // reports -1.
                reader.endMessage(token);
                return message;
            }
            // Reached only when the static patch check is supported; its result is cast and
            // returned.
            message = (TextMessage) staticResult.result;
        }
        return message;
    }
}
