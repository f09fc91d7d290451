/*
 * Decodes a BannerPanel. Repeated tag 1 entries become BannerItem objects through the FeedBanner
 * decoder, tag 3 is an image model read by the shared ImageModel decoder, and tag 4 is the title.
 * Tags 2, 5 and 6 are int64 values narrowed to int. Nested decoders read from the same reader and
 * return before the next tag is read here.
 */
package com.bytedance.android.live.base.model.banner;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.banner.model.BannerPanel;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _FeedBannerContainer_ProtoDecoder implements ProtoDecoder<BannerPanel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BannerPanel decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 3000);
    if (proxyResult.isSupported) {
      return (BannerPanel) proxyResult.result;
    }
    BannerPanel struct = new BannerPanel();
    // Initialised before reading so a panel without banners has an empty list instead of null.
    struct.banners = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          struct.banners.add(_FeedBanner_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 2: {
          // The int64 is narrowed by a plain Java cast that keeps only the low 32 bits, so
          // 4294967297 becomes 1 and 2147483648 becomes -2147483648; tags 5 and 6 follow the same
          // rule.
          struct.total = (int)ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // A repeated tag 3 replaces the earlier background rather than merging with it.
          struct.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 4: {
          struct.title = ProtoHelper.readString(reader);
          break;
        }
        case 5: {
          struct.switchType = (int)ProtoHelper.readInt64(reader);
          break;
        }
        case 6: {
          struct.bannersType = (int)ProtoHelper.readInt64(reader);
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
  public final BannerPanel decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2999);
    if (proxyResult.isSupported) {
      return (BannerPanel) proxyResult.result;
    }
    // The instance decode only adds its own proxy check before reusing decodeStatic.
    return decodeStatic(reader);
  }
}
