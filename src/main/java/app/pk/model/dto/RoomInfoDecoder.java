/*
 * Decodes a protobuf message into a RivalExtraInfo. Tags 1 and 3 are strings (text, label), tags 2
 * and 4 are 32-bit integers (textType, anchorLayer), tag 8 is a 64-bit integer narrowed into
 * videoShowScore, tag 9 is a nested message parsed into gameInfo by UrlModelDecoder.parseUrlModel,
 * and tag 10 is signExtra. Tags 5 to 7 and any others are skipped.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RoomInfoDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38751);
        if (proxy.isSupported) {
            return (RivalExtraInfo) proxy.result;
        }
        return parseRoomInfo(reader);
    }

    public static RivalExtraInfo parseRoomInfo(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38752);
        if (proxy.isSupported) {
            return (RivalExtraInfo) proxy.result;
        }
        RivalExtraInfo rivalExtraInfo = new RivalExtraInfo();
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            if (readTag == -1) {
                protoReader.endMessage(position);
                return rivalExtraInfo;
            } else if (readTag == 1) {
                rivalExtraInfo.text = ProtoHelper.readString(protoReader);
            } else if (readTag == 2) {
                rivalExtraInfo.textType = ProtoHelper.readInt32(protoReader);
            } else if (readTag == 3) {
                rivalExtraInfo.label = ProtoHelper.readString(protoReader);
            } else if (readTag != 4) {
                switch (readTag) {
                    case 8:
                        // The cast keeps only the low 32 bits. For example, 4294967297 (2^32 + 1)
                        // becomes 1.
                        rivalExtraInfo.videoShowScore = (int) ProtoHelper.readInt64(protoReader);
                        break;
                    case 9:
                        // The nested parser runs its own beginMessage and endMessage pair on the
                        // same reader, so when it returns the loop goes on with the next outer
                        // tag.
                        rivalExtraInfo.gameInfo = UrlModelDecoder.parseUrlModel(protoReader);
                        break;
                    case 10:
                        rivalExtraInfo.signExtra = ProtoHelper.readString(protoReader);
                        break;
                    default:
                        ProtoHelper.skipField(protoReader);
                        break;
                }
            } else {
                // Reached only for tag 4, because the checks above have ruled out tags 1 to 3 and
                // the switch took every other tag.
                rivalExtraInfo.anchorLayer = ProtoHelper.readInt32(protoReader);
            }
        }
    }
}
