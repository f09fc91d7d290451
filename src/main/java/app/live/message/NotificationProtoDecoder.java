/*
 * Decodes a protobuf-encoded RoomChallengeMessage holding common message data (field 1), challenge
 * info as a string (field 2) and toast content (field 4). Patch checks may supply the result;
 * otherwise fields are read by number until the reader reports the end.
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

public final class NotificationProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A patch handling the instance call returns its own result without reading.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81325);
        if (proxy.isSupported) {
            return (RoomChallengeMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81324);
        if (proxy2.isSupported) {
            return (RoomChallengeMessage) proxy2.result;
        }
        RoomChallengeMessage roomChallengeMessage = new RoomChallengeMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        // Only tags 1, 2 and 4 are read; field 3 and any other number go to
                        // skipField, so those values are dropped.
                        if (tag != 4) {
                            ProtoHelper.skipField(reader);
                        } else {
                            roomChallengeMessage.toastContent = ProtoHelper.readString(reader);
                        }
                    } else {
                        // challengeInfo is kept as a plain string; any structure inside it is not
                        // parsed here.
                        roomChallengeMessage.challengeInfo = ProtoHelper.readString(reader);
                    }
                } else {
                    roomChallengeMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // Closing with the begin token must come before returning the decoded message.
                reader.endMessage(token);
                return roomChallengeMessage;
            }
        }
    }
}
