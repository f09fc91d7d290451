/*
 * Decodes a protobuf message into a CountMessage. After a Robust patch check, the instance decode
 * hands off to the static decodeCountMessage. Tag 1 is common message data, tag 2 the int64 amount
 * and tag 3 the string label. Other tags are skipped.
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

public final class TextMessageDecoder9 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81164);
        if (proxy.isSupported) {
            return (CountMessage) proxy.result;
        }
        return decodeCountMessage(reader);
    }

    private static CountMessage decodeCountMessage(ProtoReader2 reader) throws IOException {
        // Passing null as the target and true as the static flag matches this method being static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81165);
        if (proxy.isSupported) {
            return (CountMessage) proxy.result;
        }
        CountMessage countMessage = new CountMessage();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return countMessage;
            } else if (fieldTag == 1) {
                countMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 2) {
                if (fieldTag != 3) {
                    ProtoHelper.skipField(reader);
                } else {
                    countMessage.label = ProtoHelper.readString(reader);
                }
            } else {
                // A message carrying only tag 3 leaves amount at its default and still returns
                // normally.
                countMessage.amount = ProtoHelper.readInt64(reader);
            }
        }
    }
}
