/*
 * Decodes one GuestBattleInfo.BattleResult from a protobuf stream; SytaToRoomDecoder calls
 * decodeSytaToTeam for each team entry it meets. The loop reads tags until -1. It takes the guest
 * id, the score and fuzzy score strings, and the rank. It also reads a contributors submessage
 * through StringListDecoder and a lannoLor submessage through its own decoder. Nothing is prepared
 * in advance, so contributors and lannoLor stay null when their tags are absent.
 */
package app.interact.model;

import com.bytedance.android.live.renberex.plantform.model._SytaToLannoLor_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class SytaToTeamDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39081);
     if (proxy.isSupported) return (GuestBattleInfo.BattleResult) proxy.result;
     return decodeSytaToTeam(reader);
  }

  public static GuestBattleInfo.BattleResult decodeSytaToTeam(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39080);
     if (proxy.isSupported) return (GuestBattleInfo.BattleResult) proxy.result;
     // Fields whose tags never appear keep their Java defaults: 0 for numbers, null for
     // references.
     GuestBattleInfo.BattleResult result = new GuestBattleInfo.BattleResult();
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
           result.guestId = ProtoHelper.readInt64(reader);
           break;
        case 2:
           // The score is read as a string here, while guestId is a 64-bit number.
           result.score = ProtoHelper.readString(reader);
           break;
        case 3:
           // The int cast keeps only the low 32 bits of the value read.
           result.rank = (int)ProtoHelper.readInt64(reader);
           break;
        case 4:
           result.scoreFuzzy = ProtoHelper.readString(reader);
           break;
        case 5:
           // A second tag 5 replaces the first contributors object rather than merging into it,
           // since decodeStringList builds a fresh object on each call.
           result.contributors = StringListDecoder.decodeStringList(reader);
           break;
        case 6:
           result.lannoLor = _SytaToLannoLor_ProtoDecoder.decodeStatic(reader);
           break;
        default:
           // Unknown tags are skipped.
           ProtoHelper.skipField(reader);
        }
     }
  }
}
