/*
 * Decodes a message into a BubbleMessage. Tag 1 is read as a double into score, tags 2 and 3 are
 * read as strings into bubbleMessage and jumpUrl, and any other tag is skipped. decode forwards to
 * the static decodeStatic after the hot-patch proxy check. The static form lets other decoders
 * reuse it without an instance.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _UserHealthScoreInfo_ProtoDecoder implements ProtoDecoder<app.live.model3.BubbleMessage> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.BubbleMessage decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    // When a patch is installed and reports isSupported, its result is returned and none of the
    // decoding below runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89431);
    if (proxy.isSupported) {
      return (app.live.model3.BubbleMessage)proxy.result;
    }
    app.live.model3.BubbleMessage target = new app.live.model3.BubbleMessage();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          // score is the only field read with readDouble. If a tag repeats, only the last value is
          // kept.
          target.score = ProtoHelper.readDouble(reader);
          continue;
        case 2:
          target.bubbleMessage = ProtoHelper.readString(reader);
          continue;
        case 3:
          target.jumpUrl = ProtoHelper.readString(reader);
          continue;
      }
      ProtoHelper.skipField(reader);
    }
    // endMessage takes the token that beginMessage returned above, pairing the open and close of
    // this message.
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.BubbleMessage decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89432);
    if (proxy.isSupported) {
      return (app.live.model3.BubbleMessage)proxy.result;
    }
    app.live.model3.BubbleMessage target = decodeStatic(reader);
    return target;
  }
}
