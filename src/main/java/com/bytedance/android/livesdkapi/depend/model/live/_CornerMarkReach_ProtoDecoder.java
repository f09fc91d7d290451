/*
 * Decodes a TaskCondition message. Field 1 is a boolean stored in needReach, and fields 2 and 3
 * are 64-bit integers stored in duration and elemType. Tags are read until nextTag returns -1, and
 * any other field is skipped. decode forwards to decodeStatic, and both methods first let a patch
 * return a result through PatchProxy.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TaskCondition;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _CornerMarkReach_ProtoDecoder implements ProtoDecoder<TaskCondition> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskCondition decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89296);
    if(result.isSupported) {
    return (TaskCondition)result.result;
    }
    // Nothing here sets defaults; an absent field keeps its constructor value.
    TaskCondition object = new TaskCondition();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          object.needReach = ProtoHelper.readBool(reader);
          break;
        }
        case 2: {
          // Stored as read, with no unit conversion or sign check.
          object.duration = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // elemType is kept as a long, even though it is a type code.
          object.elemType = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Unknown fields are consumed so later tags still line up.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes the message opened by beginMessage.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final TaskCondition decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89295);
    if(result.isSupported) {
    return (TaskCondition)result.result;
    }
    return decodeStatic(reader);
  }
}
