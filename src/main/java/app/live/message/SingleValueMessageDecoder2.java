/*
 * Decodes a ModifyDecorationMessage that holds common message data and one extra string. decode
 * checks PatchProxy for a supported result before calling the private static decoder. That
 * decoder's loop assigns tags 1 and 2 and skips every other tag until nextTag returns -1.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class SingleValueMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80945);
        if (result.isSupported) {
            return (ModifyDecorationMessage) result.result;
        }
        ModifyDecorationMessage message = decodeStatic(reader);
        return message;
    }

    private static ModifyDecorationMessage decodeStatic(ProtoReader2 reader) throws IOException {
        // A supported patch result is cast to ModifyDecorationMessage and returned at once, so
        // neither beginMessage nor endMessage is called in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80944);
        if (result.isSupported) {
            return (ModifyDecorationMessage) result.result;
        }
        ModifyDecorationMessage message = new ModifyDecorationMessage();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader); continue;
            // A repeated tag 2 overwrites extra, so only its last occurrence is kept.
            case 2 : message.extra = ProtoHelper.readString(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
