/*
 * Fills an InviteUserContent from one encoded message. Tag 1 is a full user message decoded by
 * _User_ProtoDecoder on the same reader, tag 2 a 64-bit target user id and tag 3 a 32-bit
 * fromUserType. Tags without a case are skipped. decode gives the patch proxy first chance, then
 * delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.InviteUserContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerFollowStrongGuideContent_ProtoDecoder implements ProtoDecoder<InviteUserContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static InviteUserContent decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89675);
    if (proxy.isSupported) {
      return (InviteUserContent) proxy.result;
    }
    InviteUserContent result = new InviteUserContent();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          // A missing tag 1 leaves fromUser as the new object set it, so callers cannot assume a
          // decoded user is present.
          result.fromUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          result.toUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // fromUserType is read with readInt32 rather than by narrowing a readInt64 result, as
          // some sibling decoders do.
          result.fromUserType = ProtoHelper.readInt32(reader);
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
  public final InviteUserContent decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89674);
    if (proxy.isSupported) {
      return (InviteUserContent) proxy.result;
    }
    return decodeStatic(reader);
  }
}
