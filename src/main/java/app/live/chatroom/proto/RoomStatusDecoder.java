/*
 * Decodes one protobuf message into a RoomStatus: tag 1 goes to linkId, tag 2 to roomId and tag 3
 * to status, and other tags are skipped. decodeRoomStatus is static and does the reading. decode
 * implements ProtoDecoder and forwards to it, so the interface path passes the instance hook and
 * then the static hook.
 */
package app.live.chatroom.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RoomStatusDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomStatus decodeRoomStatus(ProtoReader2 reader) throws IOException {
        // If the static hook reports isSupported, its RoomStatus is returned and nothing is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38972);
        if (proxy.isSupported) {
            return (RoomStatus) proxy.result;
        }
        RoomStatus roomStatus = new RoomStatus();
        long mark = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            } else if (nextTag == 1) {
                roomStatus.linkId = ProtoHelper.readInt64(reader);
            } else if (nextTag == 2) {
                roomStatus.roomId = ProtoHelper.readInt64(reader);
            } else if (nextTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // status is read as a 64-bit value and cast to int; a value in int range such as 3
                // is unchanged, while a larger one keeps only its low 32 bits.
                roomStatus.status = (int) ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(mark);
        return roomStatus;
    }

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38973);
        return proxy.isSupported ? (RoomStatus) proxy.result : decodeRoomStatus(reader);
    }
}
