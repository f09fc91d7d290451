/*
 * Decodes a message into an AudioSpeakingImageList. Tags 1, 2 and 3 each hold a nested
 * SpeakingImage, decoded by _SpeakingImage_ProtoDecoder into idleImage, speakingImage and
 * mutedImage; any other tag is skipped. The static decodeStatic does the work so it can be called
 * for nested fields, while decode satisfies the ProtoDecoder interface. Both defer to a hot-patch
 * result when the proxy reports one.
 */
package com.bytedance.android.livesdkapi.depend.model.live.audio;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _AudioSpeakingImageList_ProtoDecoder implements ProtoDecoder<app.live.model3.audio.AudioSpeakingImageList> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.audio.AudioSpeakingImageList decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89482);
    if (proxy.isSupported) {
      return (app.live.model3.audio.AudioSpeakingImageList)proxy.result;
    }
    app.live.model3.audio.AudioSpeakingImageList target = new app.live.model3.audio.AudioSpeakingImageList();
    // The token is handed back to endMessage once the tag loop ends, pairing the open and close of
    // this message.
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          // All three tags use the same nested decoder, and only the target field differs. A
          // repeated tag decodes a fresh SpeakingImage that replaces the earlier one rather than
          // merging with it.
          target.idleImage = _SpeakingImage_ProtoDecoder.decodeStatic(reader);
          continue;
        case 2:
          target.speakingImage = _SpeakingImage_ProtoDecoder.decodeStatic(reader);
          continue;
        case 3:
          target.mutedImage = _SpeakingImage_ProtoDecoder.decodeStatic(reader);
          continue;
      }
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.audio.AudioSpeakingImageList decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89483);
    if (proxy.isSupported) {
      return (app.live.model3.audio.AudioSpeakingImageList)proxy.result;
    }
    app.live.model3.audio.AudioSpeakingImageList target = decodeStatic(reader);
    return target;
  }
}
