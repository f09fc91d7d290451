/*
 * Decodes a protobuf message into a new TaskInfo.TaskDetail. Tags 1 to 3 are int64 ids, tags 4 and
 * 5 are strings, and any other tag is skipped. Reading stops when nextTag returns -1, and the
 * message is then closed with the token from beginMessage. decode forwards to decodeStatic after
 * the PatchProxy hook declines.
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
public final class _GrowthTask_GrowthTaskDisplayInfo_ProtoDecoder implements ProtoDecoder<TaskInfo.TaskDetail> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.TaskDetail decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89309);
    // When the hook supplies a result, the reader is left unread and the result is cast to
    // TaskDetail without a check.
    if (result.isSupported) return (TaskInfo.TaskDetail) result.result;
    TaskInfo.TaskDetail detail = new TaskInfo.TaskDetail();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          detail.id = ProtoHelper.readInt64(reader);
        } break;
        case 2: {
          detail.groupId = ProtoHelper.readInt64(reader);
        } break;
        case 3: {
          detail.classId = ProtoHelper.readInt64(reader);
        } break;
        case 4: {
          // The strings in tags 4 and 5 are stored as read; their contents are not parsed here.
          detail.details = ProtoHelper.readString(reader);
        } break;
        case 5: {
          detail.extra = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return detail;
  }

  @Override
  public final TaskInfo.TaskDetail decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89310);
    if (result.isSupported) return (TaskInfo.TaskDetail) result.result;
    return decodeStatic(reader);
  }

}
