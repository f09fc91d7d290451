/*
 * Decodes an ImageLayers message. Each repeated tag 1 entry is decoded by the Layer decoder and
 * appended to layers, and tags 2 and 3 give the base width and height as int32. The ShortTouchInfo
 * decoder calls decodeStatic here for its tag 11, so this class sits between the top-level message
 * and the individual layers.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.base.model.ShortTouchInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _ShortTouchInfo_ShortTouchImageLayers_ProtoDecoder implements ProtoDecoder<ShortTouchInfo.ImageLayers> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShortTouchInfo.ImageLayers decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 2986);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo.ImageLayers) proxyResult.result;
    }
    ShortTouchInfo.ImageLayers struct = new ShortTouchInfo.ImageLayers();
    // Created up front so a message without tag 1 produces an empty layers list; order follows the
    // stream, so for tags 1, 2, 1 the list holds two layers and baseWidth is set once.
    struct.layers = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // Each call consumes one nested Layer message from the reader before the loop reads the
          // next tag.
          struct.layers.add(_ShortTouchInfo_ShortTouchImageLayers_Layer_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 2: {
          struct.baseWidth = ProtoHelper.readInt32(reader);
          break;
        }
        case 3: {
          struct.baseHeight = ProtoHelper.readInt32(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final ShortTouchInfo.ImageLayers decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2985);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo.ImageLayers) proxyResult.result;
    }
    // Both entry points share this static body, so a change to tag handling made there applies to
    // each.
    return decodeStatic(reader);
  }
}
