/*
 * Decodes an EpisodeCorrelationSeasonInfo by taking only tag 2, a showInfo that
 * _ShowCenterShowInfo_ProtoDecoder decodes, and skipping every other tag, including tag 1. decode
 * is the ProtoDecoder entry point and calls decodeStatic once no Robust patch supplies the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@Keep
public final class _EpisodeCorrelationSeasonInfo_ProtoDecoder implements ProtoDecoder<EpisodeCorrelationSeasonInfo> {
  public static EpisodeCorrelationSeasonInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89551);
    if (proxy.isSupported) return (EpisodeCorrelationSeasonInfo) proxy.result;
    EpisodeCorrelationSeasonInfo struct = new EpisodeCorrelationSeasonInfo();
    long token = reader.beginMessage();
    int tag = -1;
    // The loop ends when nextTag returns -1.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 2: {
          // If tag 2 appears more than once, the last showInfo wins. If it never appears, showInfo
          // stays as the constructor left it.
          struct.showInfo = _ShowCenterShowInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Tag 1 and any other tag land here and are skipped.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // endMessage uses the token from beginMessage to close this message.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeCorrelationSeasonInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89550);
    if (proxy.isSupported) return (EpisodeCorrelationSeasonInfo) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
