/*
 * Decodes a protobuf message into a new TaskInfo.StageInfo that holds two lists. Each tag 1 entry
 * becomes a ConditionInfo and each tag 2 entry becomes a RewardInfo, each decoded by its own
 * decoder on the same reader. Other tags are skipped, and the loop ends when nextTag returns -1.
 * decode forwards to decodeStatic after the PatchProxy hook declines.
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
import java.util.ArrayList;

@Keep
public final class _GrowthTask_GrowthTaskStage_ProtoDecoder implements ProtoDecoder<TaskInfo.StageInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.StageInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89315);
    if (result.isSupported) return (TaskInfo.StageInfo) result.result;
    TaskInfo.StageInfo stage = new TaskInfo.StageInfo();
    // Both lists exist before reading starts, so a stage with no conditions or rewards yields
    // empty lists rather than null.
    stage.conditionList = new ArrayList<TaskInfo.ConditionInfo>();
    stage.rewardList = new ArrayList<TaskInfo.RewardInfo>();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // Each occurrence appends, keeping wire order: tags 1, 2, 1 give two conditions and one
          // reward.
          stage.conditionList.add(_GrowthTask_GrowthTaskCondition_ProtoDecoder.decodeStatic(reader));
        } break;
        case 2: {
          stage.rewardList.add(_GrowthTask_GrowthTaskReward_ProtoDecoder.decodeStatic(reader));
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return stage;
  }

  @Override
  public final TaskInfo.StageInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89316);
    if (result.isSupported) return (TaskInfo.StageInfo) result.result;
    return decodeStatic(reader);
  }

}
