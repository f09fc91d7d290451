/*
 * Decodes an EpisodeHighLight into a start location and locationEnd (both int64), a description,
 * two images and a hot flag. Both images come from _ImageModel_ProtoDecoder reading nested
 * messages on the same reader. decode is the ProtoDecoder entry point and forwards to decodeStatic
 * once no Robust patch takes the call.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@Keep
public final class _EpisodeHighLight_ProtoDecoder implements ProtoDecoder<EpisodeHighLight> {
  public static EpisodeHighLight decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89554);
    if (proxy.isSupported) return (EpisodeHighLight) proxy.result;
    EpisodeHighLight struct = new EpisodeHighLight();
    long token = reader.beginMessage();
    int tag = -1;
    // The loop runs until nextTag returns -1. A tag that repeats overwrites the earlier value.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          // location and locationEnd come from separate tags 1 and 5, and no order between them is
          // checked here.
          struct.location = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          struct.description = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          // Tags 3 and 4 use the same decoder but fill image and smallImage respectively.
          struct.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 4: {
          struct.smallImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 5: {
          struct.locationEnd = ProtoHelper.readInt64(reader);
          break;
        }
        case 6: {
          // If tag 6 is missing, hot keeps the value the new object started with.
          struct.hot = ProtoHelper.readBool(reader);
          break;
        }
        default: {
          // Unknown tags are skipped so the reader stays on field boundaries.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // endMessage uses the same token to close the bounds opened by beginMessage.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeHighLight decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89555);
    if (proxy.isSupported) return (EpisodeHighLight) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
