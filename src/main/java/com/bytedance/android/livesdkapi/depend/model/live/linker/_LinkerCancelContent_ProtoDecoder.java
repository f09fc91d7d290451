/*
 * Reads one encoded message into a LinkCancelContent, filling fromUserId, toUserId and cancelType
 * from tags 1 to 3 as 64-bit integers and skipping every other tag. decode is the ProtoDecoder
 * entry point and hands off to decodeStatic unless the patch proxy supplies a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkCancelContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerCancelContent_ProtoDecoder implements ProtoDecoder<LinkCancelContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkCancelContent decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89667);
    if (proxy.isSupported) {
      return (LinkCancelContent) proxy.result;
    }
    LinkCancelContent result = new LinkCancelContent();
    // The token from beginMessage is handed back to endMessage once nextTag returns -1, so the two
    // calls bracket this message's fields.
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
          result.toUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // If tag 3 appears twice, the later value overwrites the earlier one, and an absent tag
          // leaves whatever value the new object was constructed with.
          result.cancelType = ProtoHelper.readInt64(reader);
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
  public final LinkCancelContent decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89666);
    if (proxy.isSupported) {
      return (LinkCancelContent) proxy.result;
    }
    return decodeStatic(reader);
  }
}
