/*
 * Decodes one protobuf message into a BattleDetail. Fields 1 and 5 are read as 64-bit ids, fields
 * 2 and 4 are nested messages decoded by their own decoders on the same reader, and each field 3
 * adds one decoded score pair to battleScores. Unknown fields are skipped. decode checks the
 * Robust PatchProxy and then defers to decodeStatic, which repeats that check before reading.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleDetail;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RoomLinkInfo_ProtoDecoder implements ProtoDecoder<BattleDetail> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleDetail decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89392);
    if (result.isSupported) {
      return (BattleDetail) result.result;
    }
    BattleDetail struct = new BattleDetail();
    // All three lists start empty so callers get empty lists rather than null, and of them only
    // battleScores receives entries from this loop.
    struct.battleScores = new ArrayList<>();
    struct.battleArmies = new ArrayList<>();
    struct.anchors = new ArrayList<>();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          struct.channelId = ProtoHelper.readInt64(protoReader);
          break;
        case 2:
          struct.channelInfo = _ChannelInfoInRoom_ProtoDecoder.decodeStatic(protoReader);
          break;
        case 3:
          // Field 3 repeats, so three occurrences give three entries in order, while a repeated
          // field 2 or 4 keeps only the last nested object.
          struct.battleScores.add(_BattleScorePairInRoom_ProtoDecoder.decodeStatic(protoReader));
          break;
        case 4:
          struct.battleSettings = _BattleSettingInRoom_ProtoDecoder.decodeStatic(protoReader);
          break;
        case 5:
          struct.rivalAnchorId = ProtoHelper.readInt64(protoReader);
          break;
        default:
          ProtoHelper.skipField(protoReader);
          break;
      }
    }
    protoReader.endMessage(token);
    return struct;
  }

  @Override
  public final BattleDetail decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89391);
    if (result.isSupported) {
      return (BattleDetail) result.result;
    }
    return decodeStatic(protoReader);
  }
}
