/*
 * Decodes a MusicItem from twelve tagged fields. Item and author ids and a comment count are
 * 64-bit integers; author name, item description and music id, title, author and URL are strings;
 * three avatar sizes are embedded image messages. Each image is decoded by
 * _ImageModel_ProtoDecoder from the same reader. decode delegates to decodeStatic after the
 * patch-proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.MusicItem;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerItemContent_ProtoDecoder implements ProtoDecoder<MusicItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MusicItem decodeStatic(ProtoReader2 reader) throws
      IOException {
    // A supported proxy result is returned as is, and the reader is not touched.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89685);
    if (proxy.isSupported) {
      return (MusicItem) proxy.result;
    }
    MusicItem result = new MusicItem();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.itemId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          result.authorId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          result.authorName = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          // Tags 4, 5 and 6 all use the same image decoder and differ only in which field receives
          // the result; a repeated tag replaces that field's earlier image.
          result.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 5: {
          result.avatarMedium = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 6: {
          result.avatarLarge = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 7: {
          result.itemDescription = ProtoHelper.readString(reader);
          break;
        }
        case 8: {
          result.musicId = ProtoHelper.readString(reader);
          break;
        }
        case 9: {
          result.musicTitle = ProtoHelper.readString(reader);
          break;
        }
        case 10: {
          result.musicAuthor = ProtoHelper.readString(reader);
          break;
        }
        case 11: {
          result.musicUrl = ProtoHelper.readString(reader);
          break;
        }
        case 12: {
          // commentCount is kept as a full 64-bit value, with no narrowing cast.
          result.commentCount = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Tags other than 1 to 12 are skipped without affecting any field.
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return result;
  }

  @Override
  public final MusicItem decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89684);
    if (proxy.isSupported) {
      return (MusicItem) proxy.result;
    }
    return decodeStatic(reader);
  }
}
