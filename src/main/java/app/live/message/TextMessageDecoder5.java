/*
 * Decodes a protobuf ChatMessage3.ControlMessageExtra: a label, an int64 value, three text blocks
 * and an extra string. readText is the static entry that other decoders can call directly, and it
 * carries its own static PatchProxy check. decode adds an instance-level check first and then
 * delegates to readText.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class TextMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called with the reader at the start of the embedded message. It reads tags until -1 and
     * calls endMessage before returning the filled instance.
     */
    public static ChatMessage3.ControlMessageExtra readText(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80935);
        if (result.isSupported) {
            return (ChatMessage3.ControlMessageExtra) result.result;
        }
        ChatMessage3.ControlMessageExtra instance = new ChatMessage3.ControlMessageExtra();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                case 1:
                    instance.label = ProtoHelper.readString(reader);
                    break;
                case 2:
                    instance.value = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // Fields 3, 4 and 5 are all decoded as Text. A repeat of any of them
                    // overwrites the earlier copy.
                    instance.title = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    instance.subtitle = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    instance.detail = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                // Field numbers 6 and 7 are not handled and are skipped with the other unknown
                // tags.
                case 8:
                    instance.extra = ProtoHelper.readString(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80934);
        return result.isSupported ? (ChatMessage3.ControlMessageExtra) result.result : readText(reader);
    }
}
