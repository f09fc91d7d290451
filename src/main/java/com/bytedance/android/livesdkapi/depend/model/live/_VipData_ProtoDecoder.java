/*
 * Decodes a message into VipData. Its only read field is vipRoom, at tag 1, as a 32-bit integer;
 * every other tag is skipped. decode forwards to decodeStatic unless the hot-patch proxy supplies
 * a result.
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
public final class _VipData_ProtoDecoder implements ProtoDecoder<VipData> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VipData decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89434);
    if (proxy.isSupported) {
      return (VipData)proxy.result;
    }
    // With no tag 1 in the input, vipRoom keeps the value of a freshly constructed VipData.
    VipData target = new VipData();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          target.vipRoom = ProtoHelper.readInt32(reader);
          continue;
      }
      // Reached for any tag but 1, because case 1 continues the loop before this line.
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final VipData decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89433);
    if (proxy.isSupported) {
      return (VipData)proxy.result;
    }
    VipData target = decodeStatic(reader);
    return target;
  }
}
