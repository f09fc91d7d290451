/*
 * Decodes one protobuf message from a ProtoReader2 into a RoomCart.RoomCartStateVertical, reading
 * field 1 as the allowShowCart boolean and skipping every other field. Both entry points first ask
 * the Robust PatchProxy whether a patch handles the call, and return its result if so. Otherwise
 * decode falls through to decodeStatic, which does the actual reading.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomCart_RoomCartStateVertical_ProtoDecoder implements ProtoDecoder<RoomCart.RoomCartStateVertical> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RoomCart.RoomCartStateVertical decodeStatic(ProtoReader2 protoReader) throws
      IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89384);
    if (result.isSupported) {
      return (RoomCart.RoomCartStateVertical) result.result;
    }
    RoomCart.RoomCartStateVertical struct = new RoomCart.RoomCartStateVertical();
    // The token from beginMessage must be handed back to endMessage after the loop, and a field
    // number of -1 ends the loop.
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // If field 1 appears more than once, the last value wins; if it is absent, the flag
          // keeps the default of a freshly built struct.
          struct.allowShowCart = ProtoHelper.readBool(protoReader);
          break;
        default:
          ProtoHelper.skipField(protoReader);
          break;
      }
    }
    protoReader.endMessage(token);
    return struct;
  }

  @Override
  public final RoomCart.RoomCartStateVertical decode(ProtoReader2 protoReader) throws
      IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89383);
    if (result.isSupported) {
      return (RoomCart.RoomCartStateVertical) result.result;
    }
    return decodeStatic(protoReader);
  }
}
