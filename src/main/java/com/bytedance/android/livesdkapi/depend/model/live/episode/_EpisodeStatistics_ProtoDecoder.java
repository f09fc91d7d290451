/*
 * Decodes an EpisodeStatistics message: a string id, six 64-bit counters (tags 2 to 7) and two
 * 32-bit counters (tags 8 and 9). The static decodeStatic walks tags between beginMessage and
 * endMessage and assigns each known tag to its field. decode calls decodeStatic unless PatchProxy,
 * checked against the shared changeQuickRedirect, supplies a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _EpisodeStatistics_ProtoDecoder implements ProtoDecoder<EpisodeStatistics>{
  public static EpisodeStatistics decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89574);
    if (proxy.isSupported) {
      return (EpisodeStatistics) proxy.result;
    }
    // Counters absent from the message are left as the constructor set them, so a missing tag
    // cannot be told apart from that initial value.
    EpisodeStatistics targetObject = new EpisodeStatistics();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          targetObject.id = ProtoHelper.readString(reader);
          break;
        case 2:
          // Tags 2 through 7 are all read as int64, so counts above the int range survive.
          targetObject.commentCount = ProtoHelper.readInt64(reader);
          break;
        case 3:
          targetObject.diggCount = ProtoHelper.readInt64(reader);
          break;
        case 4:
          targetObject.downloadCount = ProtoHelper.readInt64(reader);
          break;
        case 5:
          targetObject.playCount = ProtoHelper.readInt64(reader);
          break;
        case 6:
          // Tag 6 is stored in shareSount, under the name the model class uses.
          targetObject.shareSount = ProtoHelper.readInt64(reader);
          break;
        case 7:
          targetObject.forwardCount = ProtoHelper.readInt64(reader);
          break;
        case 8:
          // Tags 8 and 9 are read as int32, unlike the other counters, so only these two are
          // limited to the int range.
          targetObject.loseCount = ProtoHelper.readInt32(reader);
          break;
        case 9:
          targetObject.loseCommentCount = ProtoHelper.readInt32(reader);
          break;
        default:
          // Any tag outside 1 to 9 is skipped and has no effect on the result.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    // Closes this message with its token so the caller's reader position is correct.
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeStatistics decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89575);
    if (proxy.isSupported) {
      return (EpisodeStatistics) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
