/*
 * Decodes a protobuf message into an InteractPayload by handing each known field to a nested
 * decoder. It has no static entry point, so the read loop sits in decode itself.
 */
package app.interact.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.sdk.feature.chatroom.proto.interact.InteractPayload;

import java.io.IOException;

/**
 * Decodes a message into an InteractPayload. Tags 1 to 3 fill the room, the team fight info and
 * the paid status, and any other tag is skipped.
 */
public final class InteractPayloadDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39109);
        if (proxyResult.isSupported) {
            return (InteractPayload) proxyResult.result;
        }
        // A second proxy check runs before decoding, and either check can return a payload without
        // touching the reader.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39108);
        if (staticResult.isSupported) {
            return (InteractPayload) staticResult.result;
        }
        InteractPayload notifier = new InteractPayload();
        // The token from beginMessage is handed to endMessage when nextTag returns -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return notifier;
            } else if (tag == 1) {
                notifier.sytaToRoom = SytaToRoomDecoder.decodeSytaToRoom(reader);
            } else if (tag == 2) {
                notifier.teamFightInfo = TeamFightInfoDecoder.decodeTeamFightInfo(reader);
            } else if (tag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // PaidStatus reads its own fields from the reader in its constructor. A repeated
                // tag 3 replaces the earlier object, and repeated tags 1 and 2 replace theirs the
                // same way.
                notifier.paidStatus = new PaidStatus(reader);
            }
        }
    }
}
