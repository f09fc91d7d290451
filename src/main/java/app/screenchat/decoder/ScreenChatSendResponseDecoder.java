/*
 * Decodes a ScreenChatSendResponse from a protobuf reader by reading tagged fields until nextTag
 * reports -1. Tags 1 to 4 and 6 map onto the response, and every other tag is skipped. Two
 * PatchProxy checks, one on this decoder and one static, may supply the result first, in which
 * case the reader is never touched.
 */
package app.screenchat.decoder;

import com.bytedance.android.live.profit.privilege.model.ScreenChatSendResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ScreenChatSendResponseDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        ScreenChatSendResponse result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 29589);
        if (proxyResult.isSupported) {
            return (ScreenChatSendResponse) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 29590);
        if (staticProxyResult.isSupported) {
            return (ScreenChatSendResponse) staticProxyResult.result;
        }
        ScreenChatSendResponse response = new ScreenChatSendResponse();
        // The token from beginMessage is handed back to endMessage once nextTag returns -1,
        // closing this message's bounds.
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                result = response;
                return result;
            }
            // A tag seen more than once overwrites the earlier value; fields absent from the
            // stream keep whatever the new instance holds.
            switch (nextTag) {
                case 1:
                    response.orderId = ProtoHelper.readString(reader);
                    break;
                case 2:
                    response.leftDiamond = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    response.msgId = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    response.toast = ProtoHelper.readString(reader);
                    break;
                case 6:
                    // skin is read as int64 and then narrowed to int, keeping only the low 32
                    // bits, so 4294967298 becomes 2.
                    response.skin = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Tag 5 and any unknown tag go through skipField, so their bytes are consumed
                    // and the next nextTag starts at the following field.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
