/*
 * Decodes a protobuf message into a new TaskInfo.RankItem. Tag 1 is a nested user message handed
 * to the user decoder on the same reader, and tags 2 and 3 are the int64 score and rank. Other
 * tags are skipped, and the loop ends when nextTag returns -1. decode forwards to decodeStatic
 * once the PatchProxy hook declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TaskInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _GrowthTask_GrowthTaskContributorRank_ProtoDecoder implements ProtoDecoder<TaskInfo.RankItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TaskInfo.RankItem decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89308);
    if (result.isSupported) return (TaskInfo.RankItem) result.result;
    TaskInfo.RankItem item = new TaskInfo.RankItem();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // The nested decoder consumes the whole user message, including its own begin and end
          // calls, before this loop reads the next tag.
          item.user = _User_ProtoDecoder.decodeStatic(reader);
        } break;
        case 2: {
          item.score = ProtoHelper.readInt64(reader);
        } break;
        case 3: {
          // The rank is taken as sent; this decoder does not derive it from the score.
          item.rank = ProtoHelper.readInt64(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return item;
  }

  @Override
  public final TaskInfo.RankItem decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89307);
    if (result.isSupported) return (TaskInfo.RankItem) result.result;
    return decodeStatic(reader);
  }

}
