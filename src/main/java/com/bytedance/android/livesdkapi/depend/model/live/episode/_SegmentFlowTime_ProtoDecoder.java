/*
 * Decodes a SegmentFlowTime message of three 64-bit integers: field 1 into startOffset, field 2
 * into endOffset and field 3 into startOffsetFlowTime. The loop reads tags until nextTag returns
 * -1, then closes the message with the token from beginMessage and returns; unknown tags are
 * skipped. decode is the ProtoDecoder form and forwards to decodeStatic when PatchProxy supplies
 * no result.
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
public final class _SegmentFlowTime_ProtoDecoder implements ProtoDecoder<SegmentFlowTime> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static SegmentFlowTime decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89608);
    if (proxy.isSupported) {
      SegmentFlowTime segmentFlowTime = (SegmentFlowTime) proxy.result;
      return segmentFlowTime;
    } 
    // Nothing ties the fields together: an endOffset of 10 with a startOffset of 40 is stored as
    // read, and a repeated field keeps its last value.
    SegmentFlowTime result = new SegmentFlowTime();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token); 
          return result;
        case 3:
          result.startOffsetFlowTime = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          result.endOffset = ProtoHelper.readInt64(reader);
          continue;
        case 1:
          result.startOffset = ProtoHelper.readInt64(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final SegmentFlowTime decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89609);
    if (proxy.isSupported) {
      SegmentFlowTime segmentFlowTime = (SegmentFlowTime) proxy.result;
      return segmentFlowTime;
    }
    return decodeStatic(reader);
  }
}
