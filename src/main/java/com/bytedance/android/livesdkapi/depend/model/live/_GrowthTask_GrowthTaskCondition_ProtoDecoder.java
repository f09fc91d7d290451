/*
 * Decodes a protobuf message into a new TaskInfo.ConditionInfo. Tag 1 is a nested condition
 * definition, which the CondDef decoder reads from the same reader. It is followed by a
 * description string and two int64 counters. Unknown tags are skipped, and reading stops when
 * nextTag returns -1. The stage decoder calls decodeStatic once for each condition it finds, and
 * decode forwards here after the PatchProxy hook declines.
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
public final class _GrowthTask_GrowthTaskCondition_ProtoDecoder implements ProtoDecoder<TaskInfo.ConditionInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.ConditionInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89305);
    if (result.isSupported) return (TaskInfo.ConditionInfo) result.result;
    TaskInfo.ConditionInfo condition = new TaskInfo.ConditionInfo();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // If tag 1 is absent, def keeps whatever the new object holds; if tag 1 is repeated, the
          // later definition replaces the first.
          condition.def = _GrowthTask_GrowthTaskCondDef_ProtoDecoder.decodeStatic(reader);
        } break;
        case 2: {
          condition.desc = ProtoHelper.readString(reader);
        } break;
        case 3: {
          condition.currentValue = ProtoHelper.readInt64(reader);
        } break;
        case 4: {
          // currentValue and targetValue are read independently, and nothing here compares or
          // limits them.
          condition.targetValue = ProtoHelper.readInt64(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return condition;
  }

  @Override
  public final TaskInfo.ConditionInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89306);
    if (result.isSupported) return (TaskInfo.ConditionInfo) result.result;
    return decodeStatic(reader);
  }

}
