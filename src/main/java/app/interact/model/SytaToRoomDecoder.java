/*
 * decodeSytaToRoom reads tags until nextTag returns -1. Along the way it stores the battle id,
 * type, status and three time values, and passes each team submessage to
 * SytaToTeamDecoder.decodeSytaToTeam, which in turn uses StringListDecoder for contributors.
 * decode is the ProtoDecoder entry point and just delegates after a patch-hook check.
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

/**
 * Decodes a GuestBattleInfo with one results entry per tag 4.
 */
public final class SytaToRoomDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39084);
     // A registered hot patch for decode short-circuits the whole decode.
     if (proxy.isSupported) return (GuestBattleInfo) proxy.result;
     return decodeSytaToRoom(reader);
  }

  public static GuestBattleInfo decodeSytaToRoom(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39085);
    if (proxy.isSupported) return (GuestBattleInfo) proxy.result;
    GuestBattleInfo result = new GuestBattleInfo();
    // results starts as an empty list so the add calls have a target, and a message with no team
    // entries yields an empty list, not null.
    result.results = new ArrayList();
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
          result.battleId = ProtoHelper.readInt64(reader);
          break;
       case 2:
          // battleType and status are read as 64-bit values and narrowed with an int cast, which
          // keeps only the low 32 bits; 4294967297 becomes 1.
          result.battleType = (int)ProtoHelper.readInt64(reader);
          break;
       case 3:
          result.status = (int)ProtoHelper.readInt64(reader);
          break;
       case 4:
          // Each team result is decoded fully by the team decoder before the loop reads the next
          // tag of this message.
          result.results.add(SytaToTeamDecoder.decodeSytaToTeam(reader));
          break;
       case 5:
          result.currentTime = ProtoHelper.readInt64(reader);
          break;
       case 6:
          result.finishTime = ProtoHelper.readInt64(reader);
          break;
       case 7:
          result.showDuration = ProtoHelper.readInt64(reader);
          break;
       // Unknown tags are skipped, so extra fields do not break decoding.
       default:
          ProtoHelper.skipField(reader);
       }
    }
  }
}
