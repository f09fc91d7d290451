/*
 * Decodes a LiveStageInfo message: field 1 is the 32-bit episodeStage, field 2 an Episode read by
 * the Episode decoder, and field 3 a Room read by the Room decoder from the parent model package.
 * Both nested decoders read from the same reader. Unknown tags are skipped, and decode forwards to
 * decodeStatic when PatchProxy supplies no result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.episode.model.LiveStageInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ValvoDorIDData_ProtoDecoder implements ProtoDecoder<LiveStageInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LiveStageInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89619);
    if (proxy.isSupported) {
      LiveStageInfo liveStageInfo = (LiveStageInfo) proxy.result;
      return liveStageInfo;
    } 
    LiveStageInfo result = new LiveStageInfo();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 3:
          // Nested decoders run inside this loop and must consume exactly their own message,
          // because the next nextTag call reads from wherever they stop.
          result.room = _Room_ProtoDecoder.decodeStatic(reader);
          continue;
        case 2:
          result.episode = _Episode_ProtoDecoder.decodeStatic(reader);
          continue;
        case 1:
          // episodeStage is kept as the raw integer read, with no range check here.
          result.episodeStage = ProtoHelper.readInt32(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final LiveStageInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89618);
    if (proxy.isSupported) {
      LiveStageInfo liveStageInfo = (LiveStageInfo) proxy.result;
      return liveStageInfo;
    }
    return decodeStatic(reader);
  }
}
