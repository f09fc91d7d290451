/*
 * Decodes an InviteWrapper whose only read field, tag 1, is an embedded text message decoded by
 * _Text_ProtoDecoder from the same reader. Other tags are skipped. decode and decodeStatic each
 * offer the call to the patch proxy first, and decode otherwise delegates.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.InviteWrapper;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerGuestInviteContent_ProtoDecoder implements ProtoDecoder<InviteWrapper> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static InviteWrapper decodeStatic(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89678);
    if (proxy.isSupported) {
      return (InviteWrapper) proxy.result;
    }
    InviteWrapper result = new InviteWrapper();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          // The nested decoder consumes the embedded message, so the loop continues at this
          // message's next tag; a second tag 1 replaces the first.
          result.inviteContent = _Text_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    // Balances the beginMessage call above by passing back its token, once nextTag has signalled
    // the end with -1.
    reader.endMessage(token);
    return result;
  }

  @Override
  public final InviteWrapper decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89679);
    if (proxy.isSupported) {
      return (InviteWrapper) proxy.result;
    }
    return decodeStatic(reader);
  }
}
