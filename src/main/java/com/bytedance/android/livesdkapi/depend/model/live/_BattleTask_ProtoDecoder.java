/*
 * Reads one BattleTask message, whose only recognised content is field 1, a boolean stored in
 * enableTask. Every other field is skipped, and the loop ends when nextTag returns -1. decode
 * forwards to decodeStatic, and either method can be replaced by a patch through PatchProxy before
 * its body runs.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleTask;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleTask_ProtoDecoder implements ProtoDecoder<BattleTask> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BattleTask decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89277);
    if(result.isSupported) {
    return (BattleTask)result.result;
    }
    // If field 1 never appears, enableTask keeps the value set at construction.
    BattleTask object = new BattleTask();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // A repeated field 1 overwrites the earlier value, so the last occurrence wins.
          object.enableTask = ProtoHelper.readBool(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes the message using the token from beginMessage.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final BattleTask decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89278);
    if(result.isSupported) {
    return (BattleTask)result.result;
    }
    return decodeStatic(reader);
  }
}
