/*
 * Reads one BattleStarActivityGrade message from a ProtoReader2 stream, filling title from a
 * string and star, level and score from 64-bit integers. Field 5 holds a nested medal message,
 * which is handed to its own decoder on the same reader. Fields with any other number are skipped.
 * decode simply forwards to decodeStatic unless a patch intercepts it.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.linker._BattleStarActivityGradeMedal_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleStarActivityGrade;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleStarActivityGrade_ProtoDecoder implements ProtoDecoder<BattleStarActivityGrade> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleStarActivityGrade decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89275);
    if(result.isSupported) {
    return (BattleStarActivityGrade)result.result;
    }
    // Fields absent from the stream keep whatever value the constructor gives them.
    BattleStarActivityGrade object = new BattleStarActivityGrade();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      // Field numbers are matched regardless of the order in which they appear, so case 3 ahead of
      // case 2 changes nothing. If a number repeats, the later value overwrites the earlier one.
      switch (tag) {
        case 1: {
          object.title = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          object.star = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          object.level = ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          object.score = ProtoHelper.readInt64(reader);
          break;
        }
        case 5: {
          // The nested decoder runs its own beginMessage/endMessage pair on the shared reader.
          // When it returns, the reader is positioned at this message's next tag.
          object.medal = _BattleStarActivityGradeMedal_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Must come after the loop has seen -1, closing the message opened by the matching
    // beginMessage call.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final BattleStarActivityGrade decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89276);
    if(result.isSupported) {
    return (BattleStarActivityGrade)result.result;
    }
    return decodeStatic(reader);
  }
}
