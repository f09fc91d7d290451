/*
 * Decodes a protobuf message into a RoomConfigMessage through a patchable instance decode and a
 * patchable static decodeRoomConfig. Tag 1 becomes common message data, tag 2 the string
 * configInfo and tag 3 the int64 configType. Anything else is skipped.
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

public final class ImageMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81323);
        if (proxy.isSupported) {
            return (RoomConfigMessage) proxy.result;
        }
        return decodeRoomConfig(reader);
    }

    private static RoomConfigMessage decodeRoomConfig(ProtoReader2 reader) throws IOException {
        // Passing null as the target and true as the static flag matches this method being static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81322);
        if (proxy.isSupported) {
            return (RoomConfigMessage) proxy.result;
        }
        RoomConfigMessage roomConfig = new RoomConfigMessage();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return roomConfig;
            } else if (fieldTag == 1) {
                roomConfig.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag == 2) {
                roomConfig.configInfo = ProtoHelper.readString(reader);
            } else if (fieldTag != 3) {
                ProtoHelper.skipField(reader);
            } else {
                // configType is read as int64, so a varint of 3 becomes 3L. A missing tag 3 leaves
                // the field at its default.
                roomConfig.configType = ProtoHelper.readInt64(reader);
            }
        }
    }
}
