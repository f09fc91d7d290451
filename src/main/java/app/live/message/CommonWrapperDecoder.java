/*
 * Decodes a protobuf message into a CommonWrapperMessage by walking its fields until the reader
 * reports the end. decode is the interface entry point and hands off to the static
 * decodeWrapperMessage. Each of the two methods first gives a Robust hot-fix patch held in
 * changeQuickRedirect the chance to supply the result. Tag 1 becomes the common message data, tag
 * 2 a boolean, and any other tag is skipped.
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

public final class CommonWrapperDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // When an installed patch claims this method, its result is returned and the body below
        // never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 80902);
        if (proxy.isSupported) {
            return (CommonWrapperMessage) proxy.result;
        }
        return decodeWrapperMessage(reader);
    }

    private static CommonWrapperMessage decodeWrapperMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 80903);
        if (proxy.isSupported) {
            return (CommonWrapperMessage) proxy.result;
        }
        CommonWrapperMessage wrapperMessage = new CommonWrapperMessage();
        // The token from beginMessage must be handed back to endMessage before returning, so the
        // reader can leave this message's scope.
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return wrapperMessage;
            } else if (fieldTag == 1) {
                wrapperMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                // A repeated tag 2 overwrites the earlier value, so the last boolean in the input
                // wins.
                wrapperMessage.content = ProtoHelper.readBool(reader);
            }
        }
    }
}
