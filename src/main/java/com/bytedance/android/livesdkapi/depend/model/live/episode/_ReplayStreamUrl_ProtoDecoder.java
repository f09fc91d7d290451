/*
 * Decodes a ReplayStreamUrl message: each field-5 entry becomes a StreamAddr appended to
 * streamAddrList, field 4 is the 64-bit playAlignOffset and field 3 the string
 * defaultResolutionKey. The StreamAddr decoder reads each nested message from the same reader
 * inside this loop, so both share one read position. Unknown tags are skipped, so an added field
 * does not stop decoding.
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
import java.util.ArrayList;

@Keep
public final class _ReplayStreamUrl_ProtoDecoder implements ProtoDecoder<ReplayStreamUrl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ReplayStreamUrl decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89603);
    if (proxy.isSupported) {
      ReplayStreamUrl replayStreamUrl = (ReplayStreamUrl) proxy.result;
      return replayStreamUrl;
    } 
    ReplayStreamUrl result = new ReplayStreamUrl();
    // Created up front, so an absent field 5 leaves an empty list rather than null.
    result.streamAddrList = new ArrayList<ReplayStreamUrl.StreamAddr>();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 5:
          result.streamAddrList.add(_ReplayStreamUrl_StreamAddr_ProtoDecoder.decodeStatic(reader));
          continue;
        case 4:
          result.playAlignOffset = ProtoHelper.readInt64(reader);
          continue;
        case 3:
          result.defaultResolutionKey = ProtoHelper.readString(reader);
          continue;
      } 
      // Reached only when the tag matched no case; skipField consumes that field so the next
      // nextTag call starts at a fresh tag.
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final ReplayStreamUrl decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89602);
    if (proxy.isSupported) {
      ReplayStreamUrl replayStreamUrl = (ReplayStreamUrl) proxy.result;
      return replayStreamUrl;
    }
    return decodeStatic(reader);
  }
}
