/*
 * Decodes a message into an EpisodeInfo that holds an episode from _Episode_ProtoDecoder, a more
 * field from _MoreSpectacular_ProtoDecoder and a vidIsValid flag. The nested decoders read from
 * the same reader between this method's beginMessage and endMessage. Each must consume its
 * sub-message fully before the loop asks for the next tag. decode forwards to decodeStatic after
 * the Robust patch check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.episode.model.EpisodeInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@Keep
public final class _EnterVideoResult_ProtoDecoder implements ProtoDecoder<EpisodeInfo> {
  public static EpisodeInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89549);
    if (proxy.isSupported) return (EpisodeInfo) proxy.result;
    EpisodeInfo struct = new EpisodeInfo();
    long token = reader.beginMessage();
    int tag = -1;
    // The loop ends when nextTag returns -1. A repeated tag replaces the earlier value.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.episode = _Episode_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          struct.more = _MoreSpectacular_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 3: {
          // If tag 3 never appears, vidIsValid keeps the value the new EpisodeInfo gave it.
          struct.vidIsValid = ProtoHelper.readBool(reader);
          break;
        }
        default: {
          // Unknown tags are skipped, so extra fields do not stop decoding.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // The token from beginMessage is handed back here to close this message.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89548);
    if (proxy.isSupported) return (EpisodeInfo) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
