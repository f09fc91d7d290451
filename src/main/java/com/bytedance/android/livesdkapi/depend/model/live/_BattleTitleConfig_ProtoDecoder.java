/*
 * Decodes a LinkButton from a ProtoReader2 stream. It reads three string fields, content (2),
 * scheme (3) and hotsoonScheme (4), and an image in field 7 that is decoded by the shared image
 * decoder. Numbers not listed, such as 1, 5 or 6, are skipped. decode is the instance entry point
 * and returns decodeStatic's result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.LinkButton;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BattleTitleConfig_ProtoDecoder implements ProtoDecoder<LinkButton> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkButton decodeStatic(ProtoReader2 reader) throws IOException {
    // When the patch proxy reports isSupported, its result is returned and the decoding below is
    // skipped entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89280);
    if(result.isSupported) {
    return (LinkButton)result.result;
    }
    // Fields absent from the message keep their constructor values; nothing here sets defaults.
    LinkButton object = new LinkButton();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 2: {
          object.content = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          object.scheme = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          object.hotsoonScheme = ProtoHelper.readString(reader);
          break;
        }
        case 7: {
          // The image is a nested message read by its own decoder on the same reader, which
          // consumes the whole sub-message before the loop continues.
          object.newIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Skipping keeps the reader aligned on the next tag when it meets unknown fields.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return object;
  }

  @Override
  public final LinkButton decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89279);
    if(result.isSupported) {
    return (LinkButton)result.result;
    }
    return decodeStatic(reader);
  }
}
