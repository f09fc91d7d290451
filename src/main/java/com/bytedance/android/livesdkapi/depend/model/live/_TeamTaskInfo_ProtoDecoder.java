/*
 * Decodes a TeamTaskInfo from a protobuf message into its id, times, type and status, plus two
 * nested objects. Tag 4 goes to the TeamTaskReward decoder and tag 7 to the TeamTaskItemCardInfo
 * decoder, each through decodeStatic on the same reader. decode forwards to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TeamTaskInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _TeamTaskInfo_ProtoDecoder  implements ProtoDecoder<TeamTaskInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final TeamTaskInfo decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89419);
    if (proxyResult.isSupported) {
      return (TeamTaskInfo) proxyResult.result;
    }
    TeamTaskInfo result = decodeStatic(reader);
    return result;
  }

  
  public static TeamTaskInfo decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89420);
    if (proxyResult.isSupported) {
      return (TeamTaskInfo) proxyResult.result;
    }
    // Fields absent from the message, including the two nested objects, keep the values set by the
    // TeamTaskInfo constructor.
    TeamTaskInfo result = new TeamTaskInfo();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          result.id = ProtoHelper.readInt64(reader);
          break;
        case 2:
          result.startTime = ProtoHelper.readInt64(reader);
          break;
        case 3:
          result.type = ProtoHelper.readInt32(reader);
          break;
        case 4:
          // The nested decoder reads its entire submessage before returning, so the loop resumes
          // at this message's next tag; a repeated tag 4 replaces the earlier reward.
          result.reward = _TeamTaskReward_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:
          // endTime is read independently of startTime, and nothing here checks their order.
          result.endTime = ProtoHelper.readInt64(reader);
          break;
        case 6:
          result.status = ProtoHelper.readInt32(reader);
          break;
        case 7:
          result.itemCard = _TeamTaskItemCardInfo_ProtoDecoder.decodeStatic(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Reached only once nextTag returns -1, after every nested decoder has closed its own message.
    reader.endMessage(mark);
    return result;
  }
}
