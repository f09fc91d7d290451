/*
 * Decodes a ShortTouchInfo message from a ProtoReader2, mapping twelve tags to string and int32
 * fields. Tag 10 is repeated and appends to subItemList. Tag 11 goes to the image-layers decoder,
 * which in turn decodes each Layer, so one call here can descend two levels into nested messages
 * on the same reader. The instance decode and decodeStatic end up in the same loop.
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
public final class _ShortTouchInfo_ProtoDecoder implements ProtoDecoder<ShortTouchInfo> {
  /**
   * Shared by both methods of the class; every PatchProxy.proxy call here receives it, and a
   * supported result stops decoding before it starts.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShortTouchInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 2982);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo) proxyResult.result;
    }
    ShortTouchInfo struct = new ShortTouchInfo();
    // The list is created before reading so that a message with no tag 10 yields an empty list
    // rather than null; each tag 10 adds one string in stream order, so three tag-10 entries give
    // a three-element list.
    struct.subItemList = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          struct.shortTouchUrl = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          struct.shortTouchFallbackUrl = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          struct.containerType = ProtoHelper.readInt32(reader);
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
          struct.imgUrl = ProtoHelper.readString(reader);
          break;
        }
        case 7: {
          struct.jumpSchema = ProtoHelper.readString(reader);
          break;
        }
        case 8: {
          struct.showAnimation = ProtoHelper.readInt32(reader);
          break;
        }
        case 9: {
          struct.animationType = ProtoHelper.readInt32(reader);
          break;
        }
        case 10: {
          struct.subItemList.add(ProtoHelper.readString(reader));
          break;
        }
        case 11: {
          // A later tag 11 replaces the earlier ImageLayers object instead of merging with it.
          struct.imgLayers = _ShortTouchInfo_ShortTouchImageLayers_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 12: {
          struct.animationQuota = ProtoHelper.readInt32(reader);
          break;
        }
        default: {
          // Any tag outside 1 to 12 is skipped, so extra fields in the stream do not stop
          // decoding.
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final ShortTouchInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2981);
    if (proxyResult.isSupported) {
      return (ShortTouchInfo) proxyResult.result;
    }
    // The instance entry point adds its own proxy check and then reuses the static body, so
    // changes to field handling are made only in decodeStatic.
    return decodeStatic(reader);
  }
}
