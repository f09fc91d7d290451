/*
 * Builds a LinkOwnerInfo from one encoded message, taking owner id, owner room id and link type
 * from tags 1 to 3 and skipping every other tag. decode wraps decodeStatic, and both give the
 * patch proxy the first chance to return a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkOwnerInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerCreateContent_ProtoDecoder implements ProtoDecoder<LinkOwnerInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkOwnerInfo decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89670);
    if (proxy.isSupported) {
      return (LinkOwnerInfo) proxy.result;
    }
    LinkOwnerInfo result = new LinkOwnerInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.ownerId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          result.ownerRoomId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // linkType is read as a 64-bit value and narrowed by the cast, which keeps only the low
          // 32 bits; for example 4294967298 becomes 2, and 2147483648 becomes -2147483648.
          result.linkType = (int) ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    // Called only after nextTag returns -1, with the token that beginMessage returned for this
    // message.
    reader.endMessage(token);
    return result;
  }

  @Override
  public final LinkOwnerInfo decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89671);
    if (proxy.isSupported) {
      return (LinkOwnerInfo) proxy.result;
    }
    return decodeStatic(reader);
  }
}
