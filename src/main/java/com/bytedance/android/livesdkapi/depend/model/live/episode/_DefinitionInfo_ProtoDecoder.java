/*
 * Decodes a DefinitionInfo message into its key and text strings and skips every other tag. decode
 * and decodeStatic each check for a Robust patch first. After that check, decodeStatic does the
 * reading, and decode only forwards to it.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@Keep
public final class _DefinitionInfo_ProtoDecoder implements ProtoDecoder<DefinitionInfo> {
  public static DefinitionInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89547);
    if (proxy.isSupported) return (DefinitionInfo) proxy.result;
    DefinitionInfo struct = new DefinitionInfo();
    // The token pairs this beginMessage with the endMessage after the loop.
    long token = reader.beginMessage();
    int tag = -1;
    // The loop runs until nextTag returns -1. If key or text repeats, the last occurrence wins.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.key = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          struct.text = ProtoHelper.readString(reader);
          break;
        }
        default: {
          // Skipping unknown tags keeps the reader aligned on field boundaries.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // This closes the message bounds so the caller continues after this message.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final DefinitionInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89546);
    if (proxy.isSupported) return (DefinitionInfo) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
