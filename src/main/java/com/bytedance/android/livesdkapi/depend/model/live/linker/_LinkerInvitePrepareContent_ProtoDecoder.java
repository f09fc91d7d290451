/*
 * Decodes a PendingInviteQuery from tags 1 to 5, which carry fromUserId, fromRoomId, a vendor
 * code, secFromUserId and a count. Any other tag is skipped. decode offers the call to the patch
 * proxy and otherwise hands it to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.PendingInviteQuery;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerInvitePrepareContent_ProtoDecoder implements ProtoDecoder<PendingInviteQuery> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static PendingInviteQuery decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89682);
    if (proxy.isSupported) {
      return (PendingInviteQuery) proxy.result;
    }
    PendingInviteQuery result = new PendingInviteQuery();
    // The token from beginMessage must be passed to endMessage after the loop ends on tag -1, so a
    // return placed between them would skip that call.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.fromUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          result.fromRoomId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // vendor and count are both read as 64-bit values and narrowed with an int cast that
          // keeps the low 32 bits; a count of 4294967296 would become 0.
          result.vendor = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          result.secFromUserId = ProtoHelper.readString(reader);
          break;
        }
        case 5: {
          result.count = (int) ProtoHelper.readInt64(reader);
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
  public final PendingInviteQuery decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89683);
    if (proxy.isSupported) {
      return (PendingInviteQuery) proxy.result;
    }
    return decodeStatic(reader);
  }
}
