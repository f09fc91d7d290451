/*
 * Decodes a TextStyle message: tags 1, 2 and 4 are strings for text, text colour and background
 * colour, and tag 3 is an int32 text size. The Bubble decoder calls decodeStatic for its tag 2, so
 * this runs nested inside that decoder's loop on the same reader.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.base.model.TextStyle;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _TextViewModel_ProtoDecoder implements ProtoDecoder<TextStyle> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TextStyle decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 2988);
    if (proxyResult.isSupported) {
      return (TextStyle) proxyResult.result;
    }
    TextStyle struct = new TextStyle();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          struct.text = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          // Colours are kept as the raw strings from the stream; no parsing or checking happens
          // here.
          struct.textColor = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          struct.textSize = ProtoHelper.readInt32(reader);
          break;
        }
        case 4: {
          struct.bgColor = ProtoHelper.readString(reader);
          break;
        }
        default: {
          // Unknown tags are skipped so the nested read still ends at this message's boundary.
          ProtoHelper.skipField(reader);
        }
      }
    }
    // Closing with the token from beginMessage lets the calling Bubble decoder continue with its
    // next field.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final TextStyle decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2987);
    if (proxyResult.isSupported) {
      return (TextStyle) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
