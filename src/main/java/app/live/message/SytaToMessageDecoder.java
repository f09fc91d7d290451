/*
 * Decodes a protobuf message into a TeamFightScoreMessage with three parts: base message data in
 * field 1, team-fight info in field 2 decoded by TeamFightInfoDecoder, and a third sub-message in
 * field 3 passed to its own decoder. Each nested decoder reads its sub-message from the shared
 * reader, so the loop resumes at the next outer tag. decode is the public entry and defers to the
 * private static method.
 */
package app.live.message;

import com.bytedance.android.live.renberex.plantform.model._SytaToLannoLor_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.interact.model.TeamFightInfoDecoder;

public final class SytaToMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static TeamFightScoreMessage decodeSytaToMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81185);
        if (proxyResult.isSupported) {
            return (TeamFightScoreMessage) proxyResult.result;
        }
        // An absent field leaves its member unset, e.g. a message with only field 1 returns null
        // teamfightInfo and lannoLor.
        TeamFightScoreMessage teamFightScoreMessage = new TeamFightScoreMessage();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    teamFightScoreMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    teamFightScoreMessage.teamfightInfo = TeamFightInfoDecoder.decodeTeamFightInfo(reader);
                    break;
                case 3:
                    teamFightScoreMessage.lannoLor = _SytaToLannoLor_ProtoDecoder.decodeStatic(reader);
                    break;
                case -1:
                    reader.endMessage(token);
                    return teamFightScoreMessage;
                default:
                    // Unknown numbers are skipped rather than rejected, so the result never
                    // reflects them.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81184);
        if (proxyResult.isSupported) {
            return (TeamFightScoreMessage) proxyResult.result;
        }
        return decodeSytaToMessage(reader);
    }
}
