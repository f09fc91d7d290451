/*
 * Decodes a protobuf message into a new TaskInfo.RewardInfo. Tag 1 is a nested reward definition,
 * read by the RewardDef decoder from the same reader. The other fields are an int32 status, an
 * extra string and an int64 remaining count. Unknown tags are skipped, and the loop stops when
 * nextTag returns -1. The stage decoder calls decodeStatic once per reward, and decode forwards
 * here after the PatchProxy hook declines.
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
public final class _GrowthTask_GrowthTaskReward_ProtoDecoder implements ProtoDecoder<TaskInfo.RewardInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.RewardInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89314);
    if (result.isSupported) return (TaskInfo.RewardInfo) result.result;
    TaskInfo.RewardInfo reward = new TaskInfo.RewardInfo();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // Decoding the nested definition consumes all of its bytes, so the next nextTag call
          // reads the following field of this message.
          reward.def = _GrowthTask_GrowthTaskRewardDef_ProtoDecoder.decodeStatic(reader);
        } break;
        case 2: {
          reward.status = ProtoHelper.readInt32(reader);
        } break;
        case 3: {
          reward.extra = ProtoHelper.readString(reader);
        } break;
        case 4: {
          // The count is stored as sent, so a negative value on the wire stays negative.
          reward.remainingCount = ProtoHelper.readInt64(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return reward;
  }

  @Override
  public final TaskInfo.RewardInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89313);
    if (result.isSupported) return (TaskInfo.RewardInfo) result.result;
    return decodeStatic(reader);
  }

}
