/*
 * Decodes one protobuf message from a ProtoReader2 into a CommonMessage: tag 1 becomes a nested
 * base message, tag 2 an int32 code and tag 3 a string text. The static method does the decoding,
 * and the ProtoDecoder entry point delegates to it. Both methods first ask PatchProxy for a
 * replacement result and return that instead when isSupported is set.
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

public final class CommonMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CommonMessage decodeCommonMessage(ProtoReader2 reader) throws IOException {
        // The static call passes a null receiver and true, while decode passes this and false.
        // When the proxy reports support, nothing is read from the reader.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81012);
        if (proxy.isSupported) {
            return (CommonMessage) proxy.result;
        }
        CommonMessage commonMessage = new CommonMessage();
        // The token returned here must go back to endMessage when the tags run out, so the message
        // is closed where it began.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            // nextTag returns -1 once this message is exhausted. Every other tag is handled and
            // the loop continues, so a repeated tag 3 replaces the earlier text.
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            // Tags other than 1 to 3 are skipped rather than rejected, which
                            // consumes their payload so the next nextTag starts on a real tag.
                            ProtoHelper.skipField(reader);
                        } else {
                            commonMessage.text = ProtoHelper.readString(reader);
                        }
                    } else {
                        commonMessage.code = ProtoHelper.readInt32(reader);
                    }
                } else {
                    commonMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return commonMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81013);
        return proxy.isSupported ? (CommonMessage) proxy.result : decodeCommonMessage(protoReader2);
    }

}
