/*
 * Decodes one protobuf-encoded message into an AuthNotifyMessage. decode first asks PatchProxy for
 * a replacement result, once as an instance call and once as a static call. Only when neither is
 * supported does it read the fields itself. The reader is bracketed by beginMessage and
 * endMessage, and nextTag drives a loop until it returns -1.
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

public final class ChatMessageDecoder3 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Hotfix hooks: an installed patch may supply the result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80883);
        if (result.isSupported) {
            return (AuthNotifyMessage) result.result;
        }
        // Reached only when the instance-level proxy declined, so the static-level proxy is tried
        // next with a null receiver. A supported result of any other type fails the cast with
        // ClassCastException.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80882);
        if (staticResult.isSupported) {
            return (AuthNotifyMessage) staticResult.result;
        }
        AuthNotifyMessage instance = new AuthNotifyMessage();
        // The token is handed back to endMessage once nextTag reports -1. An IOException from any
        // field read leaves the method before that call.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            // Field numbers map straight to members. Tag 5 and any number above 7 fall to
            // skipField, and a tag sent twice overwrites the earlier value.
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    instance.from = ProtoHelper.readString(reader);
                    break;
                case 3:
                    instance.content = ProtoHelper.readString(reader);
                    break;
                case 4:
                    instance.style = ProtoHelper.readString(reader);
                    break;
                case 6:
                    instance.userContent = AudioInfoDecoder.parse(reader);
                    break;
                case 7:
                    instance.userRelation = ProtoStructDecoder.decodeStruct(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
