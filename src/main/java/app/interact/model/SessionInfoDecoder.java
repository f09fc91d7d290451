/*
 * Decodes a protobuf message into a TeamInfo: team id, score, score texts, a fuzzy flag,
 * contributors and a list of players. Players come from InteractStatusDecoder and contributors
 * from ItemListDecoder, so one team message nests both. The instance decode delegates to the
 * static method.
 */
package app.interact.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class SessionInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TeamInfo decodeSessionInfo(
            ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39121);
        if (proxyResult.isSupported) {
            return (TeamInfo) proxyResult.result;
        }
        TeamInfo teamInfo = new TeamInfo();
        // players is created before the loop, so a team with no field 6 has an empty list, not
        // null.
        teamInfo.players=new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return teamInfo;
            }
            switch (tag) {
                case 1:
                    teamInfo.teamId = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    teamInfo.score = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    teamInfo.scoreStr = ProtoHelper.readString(reader);
                    break;
                case 4:
                    teamInfo.scoreFuzzy = ProtoHelper.readString(reader);
                    break;
                case 5:
                    // A repeated field 5 replaces the earlier contributors instead of merging with
                    // them.
                    teamInfo.contributors = ItemListDecoder.decodeItemList(reader);
                    break;
                case 6:
                    // Each field 6 adds one FightPlayer in wire order, so three such fields give a
                    // three-element list.
                    teamInfo.players.add( InteractStatusDecoder.decodeInteractStatus(reader));
                    break;
                case 7:
                    // Field order on the wire does not matter: each case writes only its own
                    // field, and unknown numbers are skipped.
                    teamInfo.isScoreFuzzy = ProtoHelper.readBool(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39120);
        return proxyResult.isSupported ? (TeamInfo) proxyResult.result : decodeSessionInfo(reader);
    }
}
