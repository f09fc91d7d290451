/*
 * Decodes a RankListResponse. Each tag 1 entry is decoded by the Ranking decoder from the live
 * package and appended to rankList, tag 2 is an int64 change time narrowed to int, and every other
 * tag is skipped.
 */
package com.bytedance.android.live.base.model.banner;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.live._Ranking_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.banner.model.RankListResponse;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RankRoundBanner_ProtoDecoder implements ProtoDecoder<RankListResponse> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RankListResponse decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 3003);
    if (proxyResult.isSupported) {
      return (RankListResponse) proxyResult.result;
    }
    RankListResponse struct = new RankListResponse();
    // Created before reading so a response with no rankings still has an empty, non-null list.
    struct.rankList = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // Each ranking is a nested message read to its end before the next tag here.
          struct.rankList.add(_Ranking_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 2: {
          // A plain cast keeps the low 32 bits, so a value of 2147483648 becomes -2147483648
          // instead of raising an error.
          struct.changeTime = (int)ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final RankListResponse decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 3004);
    if (proxyResult.isSupported) {
      return (RankListResponse) proxyResult.result;
    }
    // The instance decode repeats the proxy check and then delegates, so both entry points produce
    // the same result.
    return decodeStatic(reader);
  }
}
