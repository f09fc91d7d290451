/*
 * Decodes a protobuf message into a new TaskInfo.ConditionDef. Tag 1 is an int64 id, tags 2 to 5
 * are strings, and any other tag is skipped. The condition decoder calls decodeStatic for its own
 * tag 1 on the same reader. decode forwards to decodeStatic once the PatchProxy hook declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TaskInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _GrowthTask_GrowthTaskCondDef_ProtoDecoder implements ProtoDecoder<TaskInfo.ConditionDef> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.ConditionDef decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89304);
    if (result.isSupported) return (TaskInfo.ConditionDef) result.result;
    TaskInfo.ConditionDef def = new TaskInfo.ConditionDef();
    // The token opens this message. endMessage takes it back after nextTag reports -1, and the
    // calling decoder then resumes its own loop.
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // A repeated tag overwrites the earlier value, so the last occurrence on the wire is the
          // one kept.
          def.id = ProtoHelper.readInt64(reader);
        } break;
        case 2: {
          def.key = ProtoHelper.readString(reader);
        } break;
        case 3: {
          def.name = ProtoHelper.readString(reader);
        } break;
        case 4: {
          def.desc = ProtoHelper.readString(reader);
        } break;
        case 5: {
          def.extra = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return def;
  }

  @Override
  public final TaskInfo.ConditionDef decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89303);
    if (result.isSupported) return (TaskInfo.ConditionDef) result.result;
    return decodeStatic(reader);
  }

}
