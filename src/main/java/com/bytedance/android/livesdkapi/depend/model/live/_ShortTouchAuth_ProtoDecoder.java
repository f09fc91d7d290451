/*
 * Decodes a ShortTouchAuth from a protobuf message by reading tag 1 as an int32 into
 * commerceLottery and skipping every other tag. decode forwards to decodeStatic, which holds the
 * read loop.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _ShortTouchAuth_ProtoDecoder  implements ProtoDecoder<ShortTouchAuth> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final ShortTouchAuth decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89407);
    if (proxyResult.isSupported) {
      return (ShortTouchAuth) proxyResult.result;
    }
    ShortTouchAuth result = decodeStatic(reader);
    return result;
  }

  
  public static ShortTouchAuth decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89408);
    if (proxyResult.isSupported) {
      return (ShortTouchAuth) proxyResult.result;
    }
    // Fields not present in the message keep whatever value the new ShortTouchAuth starts with.
    ShortTouchAuth result = new ShortTouchAuth();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        // If tag 1 appears more than once, each read overwrites the previous one, so the last
        // value wins.
        case 1:
          result.commerceLottery = ProtoHelper.readInt32(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Pairs with the beginMessage mark above and is called only after nextTag reports -1.
    reader.endMessage(mark);
    return result;
  }
}
