/*
 * Decodes a protobuf message into a RoomStatsMessage: common data, viewer and like counts, a stats
 * type, a user, a label and a content block. decodeStatic loops over tags until nextTag returns
 * -1, breaks, then closes the message with endMessage; decode runs it after the PatchProxy check,
 * which decodeStatic also performs.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RoomStatsMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81079);
        return proxy.isSupported ? (RoomStatsMessage) proxy.result : decodeStatic(reader);
    }

    public static RoomStatsMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81078);
        if (proxy.isSupported) {
            return (RoomStatsMessage) proxy.result;
        }
        RoomStatsMessage m = new RoomStatsMessage();
        // This marker is kept for the endMessage call made after the loop exits.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Counts arrive as int64 and are narrowed to int; a count of 3000000000 would
                    // wrap to -1294967296.
                    m.viewerCount = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    m.likeCount = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    // statsType is narrowed the same way.
                    m.statsType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    m.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    m.label = ProtoHelper.readString(reader);
                    break;
                case 7:
                    // The content is a nested block read by ContentBlockProtoDecoder from the same
                    // reader.
                    m.content = ContentBlockProtoDecoder.decodeContentBlock(reader);
                    break;
                default:
                    // Any tag outside 1 to 7 is skipped rather than failing the decode.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(start);
        return m;
    }
}
