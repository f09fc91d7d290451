/*
 * Turns one protobuf-encoded message from a ProtoReader2 into a BanUserList. Its banUsers list
 * collects every field-1 entry, each decoded by _BanUser_ProtoDecoder on the same reader. The
 * instance decode method and the static decodeStatic both offer the call to the Robust PatchProxy
 * first, and decode otherwise just delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.BanUserList;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerBanContent_ProtoDecoder implements ProtoDecoder<BanUserList> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BanUserList decodeStatic(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89664);
    if (proxy.isSupported) {
      return (BanUserList) proxy.result;
    }
    BanUserList result = new BanUserList();
    // The list is created before reading, so an empty message still yields an empty, non-null
    // banUsers. Field 1 repeats, so three field-1 entries give three elements in wire order.
    result.banUsers = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.banUsers.add(_BanUser_ProtoDecoder.decodeStatic(reader));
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
  public final BanUserList decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89665);
    if (proxy.isSupported) {
      return (BanUserList) proxy.result;
    }
    return decodeStatic(reader);
  }
}
