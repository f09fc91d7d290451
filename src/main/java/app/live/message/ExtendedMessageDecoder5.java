/*
 * Decodes a protobuf message into a TimedMessage. The instance decode hands off to the static
 * decodeTimedCommonMessage once Robust's patch hook declines the call. Tag 1 is decoded as common
 * message data, and tags 2 through 6 as int64 values for room, user, timestamp, sequence and
 * count. Every other tag is skipped, so unrecognised fields do not derail decoding.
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

public final class ExtendedMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A patch result is cast to TimedMessage, so a patch must return that type or this line
        // throws ClassCastException.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81057);
        if (proxy.isSupported) {
            return (TimedMessage) proxy.result;
        }
        return decodeTimedCommonMessage(reader);
    }

    private static TimedMessage decodeTimedCommonMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81056);
        if (proxy.isSupported) {
            return (TimedMessage) proxy.result;
        }
        TimedMessage timedMessage = new TimedMessage();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                // endMessage closes this message's scope before returning, which matters when the
                // caller is an outer decoder holding this message as a nested field.
                reader.endMessage(token);
                return timedMessage;
            }
            switch (fieldTag) {
                case 1:
                    timedMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    timedMessage.roomId = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    timedMessage.userId = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    timedMessage.timestamp = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    timedMessage.sequence = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    timedMessage.count = ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Without this skip, an unknown tag's payload would stay unread and the
                    // following nextTag call would misread it.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
