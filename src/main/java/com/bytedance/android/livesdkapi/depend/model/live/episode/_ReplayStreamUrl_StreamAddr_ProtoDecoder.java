/*
 * Decodes one StreamAddr entry of a replay stream list into three string fields: field 1 into
 * resolutionKey, field 2 into resolutionName and field 3 into tslPullUrl. Other tags are skipped.
 * The ReplayStreamUrl decoder calls decodeStatic for each field-5 entry, and decode is the
 * ProtoDecoder form that forwards to it unless PatchProxy supplies a result.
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
public final class _ReplayStreamUrl_StreamAddr_ProtoDecoder implements ProtoDecoder<ReplayStreamUrl.StreamAddr> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ReplayStreamUrl.StreamAddr decodeStatic(ProtoReader2 reader) throws IOException {
    // When PatchProxy reports isSupported, its result replaces the whole decode and none of the
    // reading below runs.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89605);
    if (proxy.isSupported) {
      ReplayStreamUrl.StreamAddr streamAddr = (ReplayStreamUrl.StreamAddr)proxy.result;
      return streamAddr;
    } 
    // Fields absent from the wire keep whatever the StreamAddr constructor set; a message with
    // only field 1 yields an object whose resolutionName and tslPullUrl are untouched.
    ReplayStreamUrl.StreamAddr result = new ReplayStreamUrl.StreamAddr();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 3:
          result.tslPullUrl = ProtoHelper.readString(reader);
          continue;
        case 2:
          result.resolutionName = ProtoHelper.readString(reader);
          continue;
        case 1:
          result.resolutionKey = ProtoHelper.readString(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final ReplayStreamUrl.StreamAddr decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89604);
    if (proxy.isSupported) {
      ReplayStreamUrl.StreamAddr streamAddr = (ReplayStreamUrl.StreamAddr)proxy.result;
      return streamAddr;
    }
    return decodeStatic(reader);
  }
}
