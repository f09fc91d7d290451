/*
 * Decodes a single BannerItem. String tags give the colour, title, uri and schema url, repeated
 * tag 3 collects url strings, and tags 5, 6 and 11 are int64 values narrowed to int. The
 * BannerPanel decoder calls decodeStatic once per banner entry, and decode is a thin wrapper with
 * its own proxy check.
 */
package com.bytedance.android.live.base.model.banner;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.banner.model.BannerItem;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _FeedBanner_ProtoDecoder implements ProtoDecoder<BannerItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BannerItem decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 3001);
    if (proxyResult.isSupported) {
      return (BannerItem) proxyResult.result;
    }
    BannerItem struct = new BannerItem();
    // Created first so that an item with no tag 3 yields an empty urlList; each tag 3 appends one
    // url in stream order.
    struct.urlList = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          struct.avgColor = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          struct.title = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          struct.urlList.add(ProtoHelper.readString(reader));
          break;
        }
        case 4: {
          struct.uri = ProtoHelper.readString(reader);
          break;
        }
        case 5: {
          // The cast drops the high 32 bits of the int64, so a height of 4294967396 (2^32 plus
          // 100) would read as 100; width and bannerType are narrowed the same way.
          struct.height = (int)ProtoHelper.readInt64(reader);
          break;
        }
        case 6: {
          struct.width = (int)ProtoHelper.readInt64(reader);
          break;
        }
        case 8: {
          // bannerId is the only int64 kept at full width in this decoder.
          struct.bannerId = ProtoHelper.readInt64(reader);
          break;
        }
        case 9: {
          struct.schemaUrl = ProtoHelper.readString(reader);
          break;
        }
        case 11: {
          struct.bannerType = (int)ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Tags 7 and 10 have no case, so like any unknown tag they are skipped here.
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final BannerItem decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 3002);
    if (proxyResult.isSupported) {
      return (BannerItem) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
