/*
 * Decodes a RoomBackgroundMessage from protobuf. decode forwards to the static
 * decodeRoomBackgroundMessage unless a Robust patch supplies the result. The static method reads
 * the shared base message and a background image, each through its nested decoder. It skips any
 * other tag until nextTag returns -1.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RoomBackgroundMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hook: a supported patch result is returned without decoding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81319);
        if (proxyResult.isSupported) {
            return (RoomBackgroundMessage) proxyResult.result;
        }
        return decodeRoomBackgroundMessage(reader);
    }

    public static RoomBackgroundMessage decodeRoomBackgroundMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81318);
        if (proxyResult.isSupported) {
            return (RoomBackgroundMessage) proxyResult.result;
        }
        // When tag 2 is absent, roomBackground stays null, so users of this message must allow for
        // a missing image.
        RoomBackgroundMessage result = new RoomBackgroundMessage();
        // The token is handed back to endMessage after the loop to leave this message's scope.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    // The image is a nested message, so its decoder consumes the whole sub-scope
                    // before the loop reads the next tag.
                    result.roomBackground = _ImageModel_ProtoDecoder.decodeStatic(reader);
                }
                break;
                default: {
                    // Consumes fields this decoder ignores, keeping the tag loop aligned.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
