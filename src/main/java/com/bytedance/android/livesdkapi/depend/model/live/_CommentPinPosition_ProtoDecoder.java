/*
 * Decodes a TouchPoint message holding two double coordinates, x (1) and y (2), and a 64-bit
 * eventTime (3). The loop reads tags until nextTag returns -1 and skips any other field. decode is
 * the interface entry point and returns decodeStatic's result, and a patch can take over either
 * method through PatchProxy.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TouchPoint;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _CommentPinPosition_ProtoDecoder implements ProtoDecoder<TouchPoint> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TouchPoint decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89293);
    if(result.isSupported) {
    return (TouchPoint)result.result;
    }
    // Coordinates absent from the stream keep their constructor values.
    TouchPoint object = new TouchPoint();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // Read as doubles, so fractional positions are kept; no range or unit check is applied.
          object.x = ProtoHelper.readDouble(reader);
          break;
        }
        case 2: {
          object.y = ProtoHelper.readDouble(reader);
          break;
        }
        case 3: {
          // If field 3 repeats, the last value read wins.
          object.eventTime = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Pairs with beginMessage so the reader closes this message before returning.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final TouchPoint decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89294);
    if(result.isSupported) {
    return (TouchPoint)result.result;
    }
    return decodeStatic(reader);
  }
}
