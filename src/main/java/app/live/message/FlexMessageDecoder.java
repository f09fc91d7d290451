/*
 * Decodes a protobuf message into a RoomPushMessage, mapping field numbers 1, 3, 6, 7, 8, 10, 11
 * and 12 onto its members and skipping all others. Text, numbers and nested images are each read
 * by the matching ProtoHelper call or image decoder, advancing the shared reader. The instance
 * decode method wraps the static one, so a caller holding it as a ProtoDecoder gets the same
 * RoomPushMessage as a direct call.
 */
package app.live.message;

import com.bytedance.android.live.base.model._FlexImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class FlexMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RoomPushMessage decodeFlexMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81342);
        if (proxyResult.isSupported) {
            return (RoomPushMessage) proxyResult.result;
        }
        // A fresh object per call; fields absent from the message keep their Java defaults, e.g.
        // actionType stays null when field 7 is missing.
        RoomPushMessage roomPushMessage = new RoomPushMessage();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    roomPushMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    roomPushMessage.color = ProtoHelper.readString(reader);
                    break;
                case 6:
                    roomPushMessage.actionContent = ProtoHelper.readString(reader);
                    break;
                case 7:
                    // actionType is stored as the decimal text of the 64-bit value: wire value 3
                    // becomes "3", and -2 becomes "-2".
                    roomPushMessage.actionType = String.valueOf(ProtoHelper.readInt64(reader));
                    break;
                case 8:
                    roomPushMessage.pushMessageDisplayTime = ProtoHelper.readInt64(reader);
                    break;
                case 10:
                    roomPushMessage.actionIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    roomPushMessage.newBackgroundImage = _FlexImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 12:
                    roomPushMessage.source = ProtoHelper.readString(reader);
                    break;
                // -1 signals the end of this message; endMessage(token) closes the scope opened by
                // beginMessage.
                case -1:
                    reader.endMessage(token);
                    return roomPushMessage;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81343);
        if (proxyResult.isSupported) {
            return (RoomPushMessage) proxyResult.result;
        }
        return decodeFlexMessage(reader);
    }
}
