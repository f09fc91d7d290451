/*
 * Decodes a message into a FanTicketInfo. Tag 1 is read as a 64-bit integer into fanTicket, and
 * tag 2 is a nested user message decoded by _User_ProtoDecoder.decodeStatic; any other tag is
 * skipped. decode is the instance entry point and forwards to decodeStatic once the hot-patch
 * proxy declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _TopFanTicket_ProtoDecoder implements ProtoDecoder<app.live.model3.FanTicketInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.FanTicketInfo decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89430);
    if (proxy.isSupported) {
      return (app.live.model3.FanTicketInfo)proxy.result;
    }
    // If tag 2 never appears, user keeps whatever the constructor left there. A repeated tag keeps
    // only its last value.
    app.live.model3.FanTicketInfo target = new app.live.model3.FanTicketInfo();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          target.fanTicket = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          // The nested decoder reads the whole embedded user message, so the loop resumes at the
          // next tag of this message.
          target.user = _User_ProtoDecoder.decodeStatic(reader);
          continue;
      }
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.FanTicketInfo decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89429);
    if (proxy.isSupported) {
      return (app.live.model3.FanTicketInfo)proxy.result;
    }
    app.live.model3.FanTicketInfo target = decodeStatic(reader);
    return target;
  }
}
