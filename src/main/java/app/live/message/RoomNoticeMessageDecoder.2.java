/*
 * Decodes a room notice from a tagged protobuf-style reader into a RoomNotifyMessage, reading
 * fields until the reader reports the end of the message. decode is the instance entry point that
 * ProtoDecoder requires and hands off to decodeStatic, which other decoders can call directly for
 * nested records. Both methods first defer to a patch when one reports support.
 */
package app.live.message;

import app.proto.ProtoDecoder;
import app.proto.ProtoHelper;
import app.proto.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RoomNoticeMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81341);
        return proxy.isSupported ? (RoomNotifyMessage) proxy.result : decodeStatic(reader);
    }

    public static RoomNotifyMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81340);
        if (proxy.isSupported) {
            return (RoomNotifyMessage) proxy.result;
        }
        RoomNotifyMessage m = new RoomNotifyMessage();
        long start = reader.beginMessage();
        // Fields may arrive in any order, and a tag seen twice overwrites the earlier value. For
        // the tag sequence 2, 9, 4, schema is set, field 9 is skipped and content is set.
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    m.schema = ProtoHelper.readString(reader);
                    break;
                case 3:
                    m.notifyType = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    m.content = ProtoHelper.readString(reader);
                    break;
                case 5:
                    m.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    m.extra = ListItemDecoder.decodeItems(reader);
                    break;
                case 7:
                    // The 64-bit value is narrowed to int, so only its low 32 bits are kept.
                    m.notifyClass = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Skipping an unknown tag consumes its payload, which keeps the reader aligned
                    // on the next tag.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // Closes the message bounds opened at the record start before returning.
        reader.endMessage(start);
        return m;
    }
}
