/*
 * Decodes a protobuf message into a new TaskInfo.RewardDef. Tag 1 is an int64 id, tags 2 and 3 are
 * int32 values, tags 4 through 8 are strings, and other tags are skipped. The reward decoder calls
 * decodeStatic for its tag 1 on the shared reader, so this loop has to end at -1 and close its
 * message before that caller continues. decode forwards here after the PatchProxy hook declines.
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
public final class _GrowthTask_GrowthTaskRewardDef_ProtoDecoder implements ProtoDecoder<TaskInfo.RewardDef> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.RewardDef decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89311);
    if (result.isSupported) return (TaskInfo.RewardDef) result.result;
    TaskInfo.RewardDef def = new TaskInfo.RewardDef();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          def.id = ProtoHelper.readInt64(reader);
        } break;
        case 2: {
          // rewardType and settleType are plain int32 reads; the decoder does not check them
          // against any set of allowed values.
          def.rewardType = ProtoHelper.readInt32(reader);
        } break;
        case 3: {
          def.settleType = ProtoHelper.readInt32(reader);
        } break;
        case 4: {
          def.target = ProtoHelper.readString(reader);
        } break;
        case 5: {
          def.desc = ProtoHelper.readString(reader);
        } break;
        case 6: {
          def.operator = ProtoHelper.readString(reader);
        } break;
        case 7: {
          // sendParamStr is kept as a raw string, and a repeated tag 7 replaces the earlier value.
          def.sendParamStr = ProtoHelper.readString(reader);
        } break;
        case 8: {
          def.extra = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return def;
  }

  @Override
  public final TaskInfo.RewardDef decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89312);
    if (result.isSupported) return (TaskInfo.RewardDef) result.result;
    return decodeStatic(reader);
  }

}
