/*
 * Decodes the top-level task message into a new TaskInfo. Scalar tags 1 to 17, 19 and 20 fill ids,
 * names, times, status and strings. Each tag 18 is a nested stage decoded by the stage decoder,
 * which in turn decodes the stage's conditions, rewards and their definitions on the same reader.
 * Unknown tags are skipped, and the loop stops when nextTag returns -1. decode forwards to
 * decodeStatic once the PatchProxy hook declines.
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
public final class _GrowthTask_ProtoDecoder implements ProtoDecoder<TaskInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89317);
    if (result.isSupported) return (TaskInfo) result.result;
    TaskInfo task = new TaskInfo();
    // The stage list is created up front, so a task with no tag 18 returns an empty list rather
    // than null.
    task.stageList = new ArrayList<TaskInfo.StageInfo>();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          task.taskId = ProtoHelper.readInt64(reader);
        } break;
        case 2: {
          task.taskIdStr = ProtoHelper.readString(reader);
        } break;
        case 3: {
          task.liveId = ProtoHelper.readInt64(reader);
        } break;
        case 4: {
          task.appId = ProtoHelper.readInt64(reader);
        } break;
        case 5: {
          task.classId = ProtoHelper.readInt64(reader);
        } break;
        case 6: {
          task.groupId = ProtoHelper.readInt64(reader);
        } break;
        case 7: {
          // itemType and status are int32 reads, while the other numeric fields are int64. Any
          // change to a read type here has to match the wire type the sender uses.
          task.itemType = ProtoHelper.readInt32(reader);
        } break;
        case 8: {
          task.itemId = ProtoHelper.readString(reader);
        } break;
        case 9: {
          task.taskName = ProtoHelper.readString(reader);
        } break;
        case 10: {
          task.taskDesc = ProtoHelper.readString(reader);
        } break;
        case 11: {
          // The start, end, display and finish times are stored as raw int64 values, with no unit
          // conversion or ordering check here.
          task.startTime = ProtoHelper.readInt64(reader);
        } break;
        case 12: {
          task.endTime = ProtoHelper.readInt64(reader);
        } break;
        case 13: {
          task.displayStartTime = ProtoHelper.readInt64(reader);
        } break;
        case 14: {
          task.displayEndTime = ProtoHelper.readInt64(reader);
        } break;
        case 15: {
          task.status = ProtoHelper.readInt32(reader);
        } break;
        case 16: {
          task.completedStage = ProtoHelper.readInt64(reader);
        } break;
        case 17: {
          task.finishTime = ProtoHelper.readInt64(reader);
        } break;
        case 18: {
          // Each tag 18 appends one stage in wire order, so the positions in stageList follow the
          // order of the message.
          task.stageList.add(_GrowthTask_GrowthTaskStage_ProtoDecoder.decodeStatic(reader));
        } break;
        // Tag 20 is listed before 19, but the order of cases in a switch has no effect on
        // decoding.
        case 20: {
          task.config = ProtoHelper.readString(reader);
        } break;
        case 19: {
          task.extra = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return task;
  }

  @Override
  public final TaskInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89318);
    if (result.isSupported) return (TaskInfo) result.result;
    return decodeStatic(reader);
  }

}
