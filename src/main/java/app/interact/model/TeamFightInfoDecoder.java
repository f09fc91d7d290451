/*
 * Decodes a TeamFightInfo from a protobuf stream. decodeTeamFightInfo reads tags until nextTag
 * returns -1, filling the ids, type, status, fight and punish time fields, the winning team, the
 * current time and the bar style. It appends one team per tag 9 through
 * SessionInfoDecoder.decodeSessionInfo. decode is the ProtoDecoder entry point and delegates after
 * a hot-patch check; the static method has its own hook as well.
 */
package app.interact.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class TeamFightInfoDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39089);
     if (proxy.isSupported) return (TeamFightInfo) proxy.result;
     return decodeTeamFightInfo(reader);
  }

  public static TeamFightInfo decodeTeamFightInfo(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39088);
     if (proxy.isSupported) return (TeamFightInfo) proxy.result;
     TeamFightInfo result = new TeamFightInfo();
     // teamInfos starts empty so that tag 9 entries can be appended; a message without teams gives
     // an empty list, which TeamFightInfo's helpers treat as having no teams.
     result.teamInfos = new ArrayList<>();
     long varintToken = reader.beginMessage();

     while(true) {
        int nextTag = reader.nextTag();
        // -1 marks the end of the message
        if (nextTag == -1) {
           reader.endMessage(varintToken);
           return result;
        }

        switch(nextTag) {
        case 1:
           result.teamfightId = ProtoHelper.readInt64(reader);
           break;
        case 2:
           result.teamfightIdStr = ProtoHelper.readString(reader);
           break;
        case 3:
           // type, status and pkBarStyle are read with readInt32, while winTeamId is read as 64
           // bits and then cast.
           result.type = ProtoHelper.readInt32(reader);
           break;
        case 4:
           result.status = ProtoHelper.readInt32(reader);
           break;
        case 5:
           result.startTime = ProtoHelper.readInt64(reader);
           break;
        case 6:
           result.duration = ProtoHelper.readInt64(reader);
           break;
        case 7:
           result.punishStartTime = ProtoHelper.readInt64(reader);
           break;
        case 8:
           result.punishDuration = ProtoHelper.readInt64(reader);
           break;
        case 9:
           // Each tag 9 adds one more team in arrival order, and TeamFightInfo.hasBothTeamsPlayers
           // looks at the first two positions of this list.
           result.teamInfos.add(SessionInfoDecoder.decodeSessionInfo(reader));
           break;
        case 10:
           // The cast keeps only the low 32 bits.
           result.winTeamId = (int)ProtoHelper.readInt64(reader);
           break;
        case 11:
           // currentTimeMs stays in milliseconds; TeamFightInfo divides it by 1000 before
           // comparing it with startTime.
           result.currentTimeMs = ProtoHelper.readInt64(reader);
           break;
        case 12:
           result.pkBarStyle = ProtoHelper.readInt32(reader);
           break;
        default:
           // Unknown tags are skipped, so extra fields do not stop decoding.
           ProtoHelper.skipField(reader);
        }
     }
  }
}
