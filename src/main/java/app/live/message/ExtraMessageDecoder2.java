/*
 * Decodes a protobuf message into a TeamFightMessage: common message data, a message type,
 * team-fight info and a finish payload. decode and decodeStatic each give PatchProxy the first
 * chance to return a patched result before the tag loop runs.
 */
package app.live.message;

import app.interact.model.TeamFightInfoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ExtraMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81183);
        // Casts a patched result to TeamFightMessage, else runs decodeStatic.
        return proxy.isSupported ? (TeamFightMessage) proxy.result : decodeStatic(reader);
    }

    public static TeamFightMessage decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81182);
        if (proxy.isSupported) {
            return (TeamFightMessage) proxy.result;
        }
        TeamFightMessage m = new TeamFightMessage();
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                // End of this message: the loop exits and endMessage then closes the nested read
                // begun above.
                break;
            } else if (nextTag == 1) {
                m.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                m.msgType = ProtoHelper.readInt32(reader);
            } else if (nextTag == 3) {
                // Nested fields are handed to their own decoders, which read from the same reader.
                m.teamfightInfo = TeamFightInfoDecoder.decodeTeamFightInfo(reader);
            } else if (nextTag != 100) {
                ProtoHelper.skipField(reader);
            } else {
                m.finishContent = PayloadDecoder.decodePayload(reader);
            }
        }
        reader.endMessage(start);
        return m;
    }
}
