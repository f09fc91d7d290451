/*
 * Reads one protobuf message into a new GiftName, with tag 1 as key and tag 2 as pattern, both
 * strings; other tags are skipped. decode forwards to decodeStatic once the PatchProxy check
 * declines.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.GiftName;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PatternRef_ProtoDecoder implements ProtoDecoder<GiftName> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static GiftName decodeStatic(ProtoReader2 reader) throws IOException {
    // A supported proxy result is returned in place of decoding, before any reader call here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89869);
    if(proxy.isSupported){
    return (GiftName)proxy.result;
  }
    GiftName structBuilder = new GiftName();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.key = ProtoHelper.readString(reader); break;
          case 2: structBuilder.pattern = ProtoHelper.readString(reader); break;
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    // endMessage takes the token from beginMessage, so the two calls pair up around the tag loop.
    // A key or pattern whose tag never arrives stays null.
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final GiftName decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89870);
    if(proxy.isSupported){
    return (GiftName)proxy.result;
  }
    return decodeStatic(reader);
  }
}
