/*
 * Decodes a protobuf message into a GamePresentUpdateMessage. After a Robust patch check, the
 * instance decode method hands off to the static decodeGamePresentMsg. That method reads tags in a
 * loop, maps tags 1 to 11 onto the message's fields and skips the rest. Tag 1 goes to the common
 * message data decoder, and the other tags are int32, int64 or string scalars. Fields absent from
 * the input keep their Java defaults, so an empty message yields an object holding only those
 * defaults.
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

public final class ExtendedBoxDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81426);
        if (proxy.isSupported) {
            return (GamePresentUpdateMessage) proxy.result;
        }
        return decodeGamePresentMsg(reader);
    }

    private static GamePresentUpdateMessage decodeGamePresentMsg(ProtoReader2 reader) throws IOException {
        // Passing null as the target and true as the static flag matches this method being static,
        // unlike the call in decode.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81427);
        if (proxy.isSupported) {
            return (GamePresentUpdateMessage) proxy.result;
        }
        GamePresentUpdateMessage msg = new GamePresentUpdateMessage();
        // beginMessage marks this message's scope, and endMessage below must receive the same
        // token so the reader returns to the enclosing level.
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return msg;
            }
            // Tags may arrive in any order, and a repeated tag overwrites the earlier value. Each
            // case reads exactly one field, so the next nextTag call starts at a tag boundary.
            switch (fieldTag) {
                case 1:
                    msg.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    msg.anchorId = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    msg.roomId = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    msg.gameKind = ProtoHelper.readInt32(reader);
                    break;
                case 5:
                    msg.gameId = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    msg.roundId = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    msg.eventTime = ProtoHelper.readInt32(reader);
                    break;
                case 8:
                    msg.presentMsgType = ProtoHelper.readInt32(reader);
                    break;
                case 9:
                    msg.configExtra = ProtoHelper.readString(reader);
                    break;
                case 10:
                    msg.playKind = ProtoHelper.readInt64(reader);
                    break;
                case 11:
                    msg.switchId = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
