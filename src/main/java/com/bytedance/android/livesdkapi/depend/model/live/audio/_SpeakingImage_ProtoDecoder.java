/*
 * Decodes a message into a SpeakingImage, filling idleImage, speakingImage and mutedImage from
 * tags 1 to 3. Each is an ImageModel decoded by _ImageModel_ProtoDecoder, and other tags are
 * skipped. The AudioSpeakingImageList decoder calls this decodeStatic for each of its three
 * fields, so one list message nests three of these. decode forwards to decodeStatic after the
 * hot-patch proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.audio;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _SpeakingImage_ProtoDecoder implements ProtoDecoder<app.live.model3.audio.SpeakingImage> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.audio.SpeakingImage decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    // The static path passes null as the instance to the proxy, while decode passes this.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89484);
    if (proxy.isSupported) {
      return (app.live.model3.audio.SpeakingImage)proxy.result;
    }
    app.live.model3.audio.SpeakingImage target = new app.live.model3.audio.SpeakingImage();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      // Image fields left out of the input stay as the constructor left them, so callers may find
      // any of the three unset.
      switch (_tag) {
        case 1:
          target.idleImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 2:
          target.speakingImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 3:
          target.mutedImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
      }
      // Unknown tags are skipped rather than rejected, so the decode still succeeds when the input
      // carries fields beyond tags 1 to 3.
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.audio.SpeakingImage decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89485);
    if (proxy.isSupported) {
      return (app.live.model3.audio.SpeakingImage)proxy.result;
    }
    app.live.model3.audio.SpeakingImage target = decodeStatic(reader);
    return target;
  }
}
