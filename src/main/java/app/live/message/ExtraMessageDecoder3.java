/*
 * Reads a protobuf message into an ExtraMessage, filling base data, text, label, image and hint
 * from fields 1 to 5 and skipping any other field. Nested fields are handed to their own static
 * decoders on the same reader, and each consumes its sub-message before the loop reads the next
 * tag. decode delegates to the private static method after the patch proxy check.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ExtraMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ExtraMessage decodeExtraMessage(ProtoReader2 reader) throws IOException {
        // When a Robust patch is active and reports the call as supported, its result replaces
        // everything below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80971);
        if (proxyResult.isSupported) {
            return (ExtraMessage) proxyResult.result;
        }
        ExtraMessage message = new ExtraMessage();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                // Singular fields are assigned, so if a field number appears twice the later value
                // wins; fields never seen keep their Java defaults.
                case 1:
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.text = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    message.label = ProtoHelper.readString(reader);
                    break;
                case 4:
                    message.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    message.hint = ProtoHelper.readString(reader);
                    break;
                case -1:
                    reader.endMessage(token);
                    return message;
                // Skipping keeps the reader positioned at the next tag.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80970);
        if (proxyResult.isSupported) {
            return (ExtraMessage) proxyResult.result;
        }
        return decodeExtraMessage(reader);
    }
}
