/*
 * Decodes an EpisodeUserStatistics message with a 64-bit watchDuration from tag 1 and a float
 * watchRatio from tag 2, skipping other tags. decodeStatic runs the tag loop inside a
 * beginMessage/endMessage pair. decode goes through the PatchProxy check first and falls through
 * to decodeStatic when no supported result comes back.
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
public final class _EpisodeUserStatistics_ProtoDecoder implements ProtoDecoder<EpisodeUserStatistics>{
  public static EpisodeUserStatistics decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89577);
    if (proxy.isSupported) {
      return (EpisodeUserStatistics) proxy.result;
    }
    // A new object per call; fields with no matching tag stay as constructed.
    EpisodeUserStatistics targetObject = new EpisodeUserStatistics();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // A repeated tag 1 keeps the last duration read.
          targetObject.watchDuration = ProtoHelper.readInt64(reader);
          break;
        case 2:
          // Read as a 32-bit protobuf float, not a double.
          targetObject.watchRatio = ProtoHelper.readFloat(reader);
          break;
        default:
          // Unknown tags are consumed and ignored.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeUserStatistics decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89576);
    if (proxy.isSupported) {
      return (EpisodeUserStatistics) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
