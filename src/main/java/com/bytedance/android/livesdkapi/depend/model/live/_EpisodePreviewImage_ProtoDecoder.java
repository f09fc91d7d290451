/*
 * Decodes one protobuf message from a ProtoReader2 into a new EpisodePreviewImage, reading tags
 * until nextTag returns -1. Tags 1 and 2 are nested messages that the image decoder reads from the
 * same reader. Tag 3 is an int32, tags 4 and 5 are strings, and any other tag is skipped. decode
 * forwards to decodeStatic, and both methods first let the PatchProxy hook return a result in
 * place of the body.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _EpisodePreviewImage_ProtoDecoder implements ProtoDecoder<EpisodePreviewImage> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static EpisodePreviewImage decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89297);
    // When the hook handles the call, its result is returned before the reader is touched, so no
    // part of the message is consumed.
    if (result.isSupported) return (EpisodePreviewImage) result.result;
    EpisodePreviewImage image = new EpisodePreviewImage();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          // A repeated tag 1 or 2 replaces the earlier image. Fields whose tags never appear keep
          // whatever value the new object already holds.
          image.previewImageUp = _ImageModel_ProtoDecoder.decodeStatic(reader);
        } break;
        case 2: {
          image.previewImageDown = _ImageModel_ProtoDecoder.decodeStatic(reader);
        } break;
        case 3: {
          image.previewType = ProtoHelper.readInt32(reader);
        } break;
        case 4: {
          image.previewWordUp = ProtoHelper.readString(reader);
        } break;
        case 5: {
          image.previewWordDown = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return image;
  }

  @Override
  public final EpisodePreviewImage decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89298);
    if (result.isSupported) return (EpisodePreviewImage) result.result;
    return decodeStatic(reader);
  }

}
