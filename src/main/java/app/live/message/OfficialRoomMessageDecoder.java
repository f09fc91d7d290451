/*
 * Reads an OfficialRoomMessage from a protobuf stream. Tag 1 is the common header and tag 2 an
 * OfficialRoomInfo, and each goes to its own nested decoder on the same reader. decode asks two
 * PatchProxy hooks first, instance then static, and runs the tag loop only when neither is
 * supported.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._OfficialRoomInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class OfficialRoomMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        OfficialRoomMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81228);
        if (proxy.isSupported) {
            result = (OfficialRoomMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81229);
            if (proxy2.isSupported) {
                result = (OfficialRoomMessage) proxy2.result;
            } else {
                // A new message is built per call; a repeated tag overwrites the earlier value.
                OfficialRoomMessage message = new OfficialRoomMessage();
                // The token from beginMessage goes back to endMessage once nextTag yields -1,
                // which closes this message before the object is returned.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                // Unrecognised tags are skipped rather than rejected, so streams
                                // with extra fields still decode; a field absent from the stream
                                // leaves its member null.
                                ProtoHelper.skipField(reader);
                            } else {
                                message.officialRoomInfo = _OfficialRoomInfo_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
