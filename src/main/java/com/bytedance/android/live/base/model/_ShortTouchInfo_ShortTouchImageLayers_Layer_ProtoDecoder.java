/*
 * Reads one image layer from the stream: tag 1 is its url string, and tags 2 through 6 are int32
 * position, size and radius values. It has no nested messages or lists, so it is the leaf of the
 * ShortTouchInfo decoding chain. The ImageLayers decoder calls it once for each repeated layer
 * entry. Fields absent from the stream keep whatever the Layer constructor set.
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

@Keep
public final class _ShortTouchInfo_ShortTouchImageLayers_Layer_ProtoDecoder implements ProtoDecoder<ShortTouchInfo.ImageLayers.Layer> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShortTouchInfo.ImageLayers.Layer decodeStatic(ProtoReader2 reader) throws IOException {
    // A supported PatchProxy result is cast and returned in place of the decoded layer.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 2984);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo.ImageLayers.Layer) proxyResult.result;
    }
    ShortTouchInfo.ImageLayers.Layer struct = new ShortTouchInfo.ImageLayers.Layer();
    // The token from beginMessage is passed to endMessage after the loop; the parent decoder calls
    // this method mid-loop, so each nested layer opens and closes its own message on the shared
    // reader.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          struct.url = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          struct.posX = ProtoHelper.readInt32(reader);
          break;
        }
        case 3: {
          struct.posY = ProtoHelper.readInt32(reader);
          break;
        }
        case 4: {
          struct.width = ProtoHelper.readInt32(reader);
          break;
        }
        case 5: {
          struct.height = ProtoHelper.readInt32(reader);
          break;
        }
        case 6: {
          struct.radius = ProtoHelper.readInt32(reader);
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
  public final ShortTouchInfo.ImageLayers.Layer decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2983);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo.ImageLayers.Layer) proxyResult.result;
    }
    // decode adds no logic of its own beyond the proxy check.
    return decodeStatic(reader);
  }
}
