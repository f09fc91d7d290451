/*
 * Reads one GradeChange message from a ProtoReader2 stream. decodeStatic builds an empty object,
 * walks the message's tagged fields until the reader reports the end, and stores field 1 in star
 * and field 2 in score, both as 64-bit integers. Any other field is skipped. decode is the
 * ProtoDecoder entry point and only forwards to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.GradeChange;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleStarActivityGradeChange_ProtoDecoder implements ProtoDecoder<GradeChange> {
  /**
   * Never assigned in this file; PatchProxy.proxy reads it at the start of each method to decide
   * whether a patch takes over the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static GradeChange decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89273);
    if(result.isSupported) {
    return (GradeChange)result.result;
    }
    GradeChange object = new GradeChange();
    // The token from beginMessage is passed back to endMessage after the loop, pairing the two
    // calls around this message's fields.
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      // nextTag returning -1 is the only exit from the loop; fields arrive in any order and each
      // is handled as it comes.
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          object.star = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          object.score = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Unknown field numbers are consumed rather than rejected, so newer senders with extra
          // fields still decode.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return object;
  }

  @Override
  public final GradeChange decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89274);
    if(result.isSupported) {
    return (GradeChange)result.result;
    }
    return decodeStatic(reader);
  }
}
