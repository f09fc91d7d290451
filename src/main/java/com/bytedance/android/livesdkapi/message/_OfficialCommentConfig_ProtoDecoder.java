/*
 * Reads one protobuf message into a new MessageExtra, keeping only tag 1 as its content string and
 * skipping every other tag. decode forwards to decodeStatic after the PatchProxy check.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.MessageExtra;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _OfficialCommentConfig_ProtoDecoder implements ProtoDecoder<MessageExtra> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MessageExtra decodeStatic(ProtoReader2 reader) throws IOException {
    // A supported proxy result is returned as is, before any reader call here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89868);
    if(proxy.isSupported){
    return (MessageExtra)proxy.result;
  }
    MessageExtra structBuilder = new MessageExtra();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.content = ProtoHelper.readString(reader); break;
          // For a message with tags 1 and 2, content is set from tag 1 and tag 2 is skipped. If
          // tag 1 appears twice, the later string wins; with no tag 1, content stays null.
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final MessageExtra decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89867);
    if(proxy.isSupported){
    return (MessageExtra)proxy.result;
  }
    return decodeStatic(reader);
  }
}
