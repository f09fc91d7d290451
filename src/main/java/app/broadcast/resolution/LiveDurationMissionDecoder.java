/*
 * Decodes a LiveDurationMission from a protobuf reader: tag 1 fills the mission value, tag 2 fills
 * the diamond count, and every other tag is skipped. decode forwards to decodeStatic after the
 * PatchProxy check. PopupInfoDecoder also calls decodeStatic to read its nested field 3 from the
 * same reader.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class LiveDurationMissionDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point for generic ProtoDecoder users; a supported PatchProxy result replaces the
     * normal decoding path.
     */
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3583);
        if (patchProxyResult.isSupported) {
            return (LiveDurationMission) patchProxyResult.result;
        }
        return decodeStatic(reader);
    }

    public static LiveDurationMission decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 3582);
        if (patchProxyResult.isSupported) {
            return (LiveDurationMission) patchProxyResult.result;
        }
        LiveDurationMission instance = new LiveDurationMission();
        // beginMessage and endMessage bracket the loop, so a nested call leaves the shared reader
        // positioned just after this message.
        long ark = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(ark);
                return instance;
            } else if (tag != 1) {
                if (tag != 2) {
                    ProtoHelper.skipField(protoReader2);
                } else {
                    // The fields are boxed, so a tag that never appears leaves null rather than 0;
                    // a repeated tag keeps its last value.
                    instance.liveDurationMissionDiamond = ProtoHelper.readInt32(protoReader2);
                }
            } else {
                instance.liveDurationMissionValue = ProtoHelper.readInt32(protoReader2);
            }
        }
    }
}
