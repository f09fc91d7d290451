/*
 * Decodes a UserIdHolder, taking only tag 1 as a 64-bit user id and skipping everything else;
 * decode forwards to decodeStatic after the patch-proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.UserIdHolder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerGuestExitCastScreenContent_ProtoDecoder implements ProtoDecoder<UserIdHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserIdHolder decodeStatic(ProtoReader2 reader) throws
      IOException {
    // A supported proxy result replaces the whole decode, and the reader is then left unread.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89676);
    if (proxy.isSupported) {
      return (UserIdHolder) proxy.result;
    }
    UserIdHolder result = new UserIdHolder();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // nextTag returning -1 ends the loop, so an empty message yields a UserIdHolder with userId
      // untouched.
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.userId = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return result;
  }

  @Override
  public final UserIdHolder decode(ProtoReader2 reader) throws
      IOException {
    // Passes this and false where decodeStatic passes null and true, marking this as the
    // instance-side call to the proxy.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89677);
    if (proxy.isSupported) {
      return (UserIdHolder) proxy.result;
    }
    return decodeStatic(reader);
  }
}
