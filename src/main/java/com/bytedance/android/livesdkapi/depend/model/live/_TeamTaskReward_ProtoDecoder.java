/*
 * Decodes a protobuf-style message from a ProtoReader2 into a TeamTaskReward. Tags 1, 2 and 3 are
 * read as 64-bit integers into type, amount and expireTime, and any other tag is skipped. decode
 * forwards to the static decodeStatic, so other decoders can reuse it for nested messages without
 * an instance. Both methods first let a hot-patch proxy return a replacement result.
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
public final class _TeamTaskReward_ProtoDecoder implements ProtoDecoder<app.live.model3.TeamTaskReward> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fields absent from the input keep the defaults of the freshly built object. When a tag
   * repeats, the later value overwrites the earlier one.
   */
  public static app.live.model3.TeamTaskReward decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89425);
    if (proxy.isSupported) {
      return (app.live.model3.TeamTaskReward)proxy.result;
    }
    app.live.model3.TeamTaskReward target = new app.live.model3.TeamTaskReward();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      // A tag of -1 marks the end of the current message and stops the loop.
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          target.type = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          target.amount = ProtoHelper.readInt64(reader);
          continue;
        case 3:
          target.expireTime = ProtoHelper.readInt64(reader);
          continue;
      }
      // Unknown tags fall through to here, so their payload is consumed and the next nextTag call
      // starts on a real tag.
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.TeamTaskReward decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89426);
    if (proxy.isSupported) {
      return (app.live.model3.TeamTaskReward)proxy.result;
    }
    app.live.model3.TeamTaskReward target = decodeStatic(reader);
    return target;
  }
}
