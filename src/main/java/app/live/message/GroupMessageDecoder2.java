/*
 * Decodes a protobuf message into an IdMessage. After a Robust patch check, decode hands off to
 * the static decodeCommonMessageBaseId. Tag 1 feeds the common message data decoder, tag 2 is read
 * as the string id, and other tags are skipped. Once the end is reached, the message gets a final
 * fillIdInfoIfNull pass before it is returned.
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

public final class GroupMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81113);
        if (proxy.isSupported) {
            return (IdMessage) proxy.result;
        }
        return decodeCommonMessageBaseId(reader);
    }

    private static IdMessage decodeCommonMessageBaseId(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81112);
        if (proxy.isSupported) {
            return (IdMessage) proxy.result;
        }
        IdMessage idMessage = new IdMessage();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                // This call comes only after endMessage, once every tag has been read, so it acts
                // on the final field values. A message without tag 2 reaches it with id unset by
                // this decoder.
                idMessage.fillIdInfoIfNull();
                return idMessage;
            } else if (fieldTag == 1) {
                idMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                idMessage.id = ProtoHelper.readString(reader);
            }
        }
    }
}
