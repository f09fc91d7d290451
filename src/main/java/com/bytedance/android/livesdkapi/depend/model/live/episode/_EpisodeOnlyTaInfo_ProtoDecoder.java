/*
 * Decodes an EpisodeOnlyTaInfo into a full text, a full avatar image and a list of segments. Each
 * segment is decoded by _EpisodeOnlyTaSegments_ProtoDecoder from the same reader, inside this
 * message's beginMessage and endMessage bounds. decode is the ProtoDecoder entry point and passes
 * the reader to decodeStatic once no Robust patch supplies the result.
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
import java.util.ArrayList;

@Keep
public final class _EpisodeOnlyTaInfo_ProtoDecoder implements ProtoDecoder<EpisodeOnlyTaInfo> {
  public static EpisodeOnlyTaInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89558);
    if (proxy.isSupported) return (EpisodeOnlyTaInfo) proxy.result;
    EpisodeOnlyTaInfo struct = new EpisodeOnlyTaInfo();
    // The list is created before the loop, so it is empty rather than null when no tag 3 arrives.
    struct.segments = new ArrayList<EpisodeOnlyTaSegments>();
    long token = reader.beginMessage();
    int tag = -1;
    // The loop runs until nextTag returns -1. If fullText or fullAvatar repeat, the last
    // occurrence wins.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.fullText = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          struct.fullAvatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 3: {
          // Each tag 3 occurrence appends one segment, keeping wire order.
          struct.segments.add(_EpisodeOnlyTaSegments_ProtoDecoder.decodeStatic(reader));
          break;
        }
        default: {
          // Unknown tags are skipped so the following fields are still read.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // The token from beginMessage closes this message before the struct is returned.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeOnlyTaInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89559);
    if (proxy.isSupported) return (EpisodeOnlyTaInfo) proxy.result;
    return decodeStatic(reader);
  }

  /**
   * Both methods pass this static field to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
