/*
 * Builds a SimpleMessage from one protobuf message, where tag 1 is a nested base message and tag 2
 * the string text. The decode entry point forwards to the static method. Either one returns
 * PatchProxy's result instead when the proxy reports support.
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

public final class CommonMessageSimpleDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SimpleMessage decodeCommonMessageSimple(ProtoReader2 reader) throws IOException {
        // If the proxy supports the call, its cast result replaces decoding entirely and the
        // reader stays where it was.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81384);
        if (proxy.isSupported) {
            return (SimpleMessage) proxy.result;
        }
        SimpleMessage simpleMessage = new SimpleMessage();
        // The returned token is required by endMessage once nextTag yields -1.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        // Every tag other than 1 and 2 is skipped with its payload. A second tag 2
                        // overwrites the text from the first.
                        ProtoHelper.skipField(reader);
                    } else {
                        simpleMessage.text = ProtoHelper.readString(reader);
                    }
                } else {
                    simpleMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return simpleMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81385);
        return proxy.isSupported ? (SimpleMessage) proxy.result : decodeCommonMessageSimple(protoReader2);
    }

}
