/*
 * Decodes a CircleInfo from a protobuf stream by reading tagged fields into a new instance until
 * the reader reports no more tags. decodeStatic does the work, and decode, the ProtoDecoder entry
 * point, delegates to it. Both first ask PatchProxy and return its result instead when it is
 * marked supported. Tag 3 hands the same reader to _ImageModel_ProtoDecoder.decodeStatic, so the
 * nested image message is consumed inline before the loop reads the next tag.
 */
package com.bytedance.android.livesdkapi.depend.model.live.circleinfo;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
final public class _CircleInfo_ProtoDecoder implements ProtoDecoder<CircleInfo> {
  /**
   * Redirect passed to PatchProxy by both methods; each call site passes its own distinct constant
   * alongside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static CircleInfo decodeStatic(ProtoReader2 reader) throws IOException {
      // When the proxy result is supported, the method returns before touching the reader, so no
      // bytes are consumed on that path.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89488);
      if (result.isSupported) {
          return (CircleInfo) result.result;
      }
      // Fields missing from the stream keep Java defaults: 0 for circleId and null for the name,
      // cover and description.
      CircleInfo struct = new CircleInfo();
      // beginMessage yields a token that endMessage takes back after the loop, so the two calls
      // always bracket the field reads.
      long startToken = reader.beginMessage();
      int tag;
      // nextTag returns -1 once the message has no more fields. Fields may arrive in any order,
      // and a tag seen twice overwrites the earlier value.
      while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
              case 1: 
                  // field: circleId
                  struct.circleId = ProtoHelper.readInt64(reader);
                  break;
              case 2: 
                  // field: circleName
                  struct.circleName = ProtoHelper.readString(reader);
                  break;
              case 3: 
                  // field: circleCover
                  struct.circleCover = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
              case 4: 
                  // field: circleDesc
                  struct.circleDesc = ProtoHelper.readString(reader);
                  break;
              // Skipping, rather than failing, leaves the reader positioned at the next tag, so
              // extra fields from a newer sender do not break decoding.
              default: 
                  // unknown field, skip it.
                  ProtoHelper.skipField(reader);
          }
      }
      // end of struct decoding.
      reader.endMessage(startToken);
      return struct;
  }

  @Override
  public final CircleInfo decode(ProtoReader2 reader) throws IOException {
    // Passes this to PatchProxy, whereas decodeStatic passes null, because this is the instance
    // entry point.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89489);
    if (result.isSupported) {
        return (CircleInfo) result.result;
    }
    return decodeStatic(reader);
  }
}
