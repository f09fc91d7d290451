/*
 * Decodes an EpisodeShare message of three strings: shareUrl from tag 1, anchorShareText from tag
 * 2 and userShareText from tag 3. The static method holds the tag loop and can be called directly
 * by parent decoders. The instance decode method reaches it only after PatchProxy declines to
 * return a replacement result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _EpisodeShare_ProtoDecoder implements ProtoDecoder<EpisodeShare>{
  public static EpisodeShare decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89571);
    if (proxy.isSupported) {
      return (EpisodeShare) proxy.result;
    }
    // Fields absent from the message stay as the constructor set them; nothing here fills
    // defaults.
    EpisodeShare targetObject = new EpisodeShare();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // Repeated tags overwrite, so the last shareUrl on the wire is the one kept.
          targetObject.shareUrl = ProtoHelper.readString(reader);
          break;
        case 2:
          targetObject.anchorShareText = ProtoHelper.readString(reader);
          break;
        case 3:
          targetObject.userShareText = ProtoHelper.readString(reader);
          break;
        default:
          // Other tags are consumed so the reader stays on field boundaries.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    // Closes this message with the token from beginMessage before the object is returned.
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeShare decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89570);
    if (proxy.isSupported) {
      return (EpisodeShare) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
