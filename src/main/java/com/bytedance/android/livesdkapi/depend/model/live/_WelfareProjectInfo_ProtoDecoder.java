/*
 * Decodes a message into WelfareProjectInfo. Tags 1 and 2 are read as 64-bit integers into
 * projectId and showFrequency, and tags 3 and 4 as strings into containerCardUrl and
 * welfareDetailPageUrl. Unrecognised tags are skipped, and the message is closed with the token
 * from beginMessage. decode is the instance wrapper around decodeStatic, and both are guarded by
 * the hot-patch proxy.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _WelfareProjectInfo_ProtoDecoder implements ProtoDecoder<WelfareProjectInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static WelfareProjectInfo decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89436);
    if (proxy.isSupported) {
      return (WelfareProjectInfo)proxy.result;
    }
    WelfareProjectInfo target = new WelfareProjectInfo();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      // Tags may arrive in any order. For example, input tags 3, 1, 4 fill containerCardUrl,
      // projectId and welfareDetailPageUrl and leave showFrequency at its default.
      switch (_tag) {
        case 1:
          target.projectId = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          target.showFrequency = ProtoHelper.readInt64(reader);
          continue;
        case 3:
          target.containerCardUrl = ProtoHelper.readString(reader);
          continue;
        case 4:
          target.welfareDetailPageUrl = ProtoHelper.readString(reader);
          continue;
      }
      // Skipping consumes the unknown field's payload. Without it, the next nextTag call would
      // start in the middle of that payload.
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final WelfareProjectInfo decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89435);
    if (proxy.isSupported) {
      return (WelfareProjectInfo)proxy.result;
    }
    WelfareProjectInfo target = decodeStatic(reader);
    return target;
  }
}
