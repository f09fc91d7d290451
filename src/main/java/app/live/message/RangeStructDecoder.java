/*
 * Decodes a protobuf message into a GameInviteModels.InviteItem. Tags 1 to 8 map onto id, type,
 * from and to user ids, room id, status, timestamp and description, and other tags are skipped.
 * decode hands off to the public static decodeRangeStruct. Each of the two methods first offers
 * the call to a Robust patch through changeQuickRedirect.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RangeStructDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81002);
        if (proxy.isSupported) {
            return (GameInviteModels.InviteItem) proxy.result;
        }
        return decodeRangeStruct(reader);
    }

    public static GameInviteModels.InviteItem decodeRangeStruct(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81003);
        if (proxy.isSupported) {
            return (GameInviteModels.InviteItem) proxy.result;
        }
        GameInviteModels.InviteItem rangeStruct = new GameInviteModels.InviteItem();
        // Any IOException from the reader propagates out, so a caller never receives a partially
        // decoded item.
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return rangeStruct;
            }
            switch (fieldTag) {
                case 1:
                    rangeStruct.id = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    // type and status are int64 on the wire but stored as int, so values outside
                    // int range wrap. For example, 2147483649 becomes -2147483647.
                    rangeStruct.type = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    rangeStruct.fromUserId = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    rangeStruct.toUserId = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    rangeStruct.roomId = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    rangeStruct.status = (int) ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    // If a tag repeats, the last value wins, since each case simply overwrites its
                    // field.
                    rangeStruct.timestamp = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    rangeStruct.description = ProtoHelper.readString(reader);
                    break;
                default:
                    // A tag outside 1 to 8 lands here and is consumed, so the loop continues at
                    // the next tag.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
