/*
 * Decodes a TouchInviteContent. Tags 1 to 5 carry device width and height, a touch point and
 * fromUserId as 64-bit integers, and tag 6 is an embedded image message read by
 * _ImageModel_ProtoDecoder from the same reader. Unknown tags are skipped, and decode only
 * forwards to decodeStatic after its own patch-proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.TouchInviteContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerClickScreenContent_ProtoDecoder implements ProtoDecoder<TouchInviteContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TouchInviteContent decodeStatic(ProtoReader2 reader)
      throws IOException {
    // When the Robust proxy reports isSupported, its result is cast and returned and no bytes are
    // consumed from reader.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89669);
    if (proxy.isSupported) {
      return (TouchInviteContent) proxy.result;
    }
    TouchInviteContent result = new TouchInviteContent();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.deviceWidth = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          result.deviceHeight = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          result.pointX = ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          result.pointY = ProtoHelper.readInt64(reader);
          break;
        }
        case 5: {
          result.fromUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 6: {
          // The nested decoder consumes the whole embedded message, so the loop resumes at the
          // next field of this message; a repeated tag 6 replaces the earlier image.
          result.avatarMedium = _ImageModel_ProtoDecoder.decodeStatic(reader);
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
  public final TouchInviteContent decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89668);
    if (proxy.isSupported) {
      return (TouchInviteContent) proxy.result;
    }
    return decodeStatic(reader);
  }
}
