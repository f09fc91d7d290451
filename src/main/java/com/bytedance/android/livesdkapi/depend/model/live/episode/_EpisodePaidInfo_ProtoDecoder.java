/*
 * Decodes an EpisodePaidInfo message. It reads the paid type, view right, free durations, a
 * delivery flag, one nested EpisodeVideo and a repeated list of ItemDetail entries. decodeStatic
 * walks tags between beginMessage and endMessage and hands nested messages to their own static
 * decoders on the same reader. decode runs the same path after PatchProxy declines to supply a
 * result.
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
import java.util.ArrayList;

@Keep
public final class _EpisodePaidInfo_ProtoDecoder implements ProtoDecoder<EpisodePaidInfo>{
  public static EpisodePaidInfo decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89564);
    if (proxy.isSupported) {
      return (EpisodePaidInfo) proxy.result;
    }
    EpisodePaidInfo targetObject = new EpisodePaidInfo();
    // Allocated up front so callers get an empty list, not null, when no tag 9 is present.
    targetObject.itemsDetail = new ArrayList<ItemDetail>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // Scalar fields keep the last value seen: if tag 1 arrives twice, the second paidType
          // wins.
          targetObject.paidType = ProtoHelper.readInt32(reader);
          break;
        case 2:
          targetObject.viewRight = ProtoHelper.readInt32(reader);
          break;
        case 3:
          targetObject.freeDuration = ProtoHelper.readInt64(reader);
          break;
        case 4:
          // _EpisodeVideo_ProtoDecoder in turn calls several further decoders, so this one field
          // can read a deep subtree before control returns here.
          targetObject.videoInfo = _EpisodeVideo_ProtoDecoder.decodeStatic(reader);
          break;
        case 7:
          targetObject.feedFreeDuration = ProtoHelper.readInt64(reader);
          break;
        case 8:
          targetObject.isDelivery = ProtoHelper.readBool(reader);
          break;
        case 9:
          // Every tag 9 adds one ItemDetail in the order received.
          targetObject.itemsDetail.add(_ItemDetail_ProtoDecoder.decodeStatic(reader));
          break;
        default:
          // Tags 5 and 6 have no case and land here with any other unlisted number, being skipped
          // without effect.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodePaidInfo decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89565);
    if (proxy.isSupported) {
      return (EpisodePaidInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
