/*
 * Decodes one protobuf message from a ProtoReader2 into a Bubble, setting fields by tag and
 * skipping unknown tags. The instance decode method delegates to decodeStatic, and each method
 * first lets PatchProxy return a result in its place.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.base.model.Bubble;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _ShortTouchBubble_ProtoDecoder implements ProtoDecoder<Bubble> {
  /**
   * Shared static redirect handle passed to both PatchProxy.proxy calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static Bubble decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 2979);
    // When the proxy reports support, its result is returned as is and nothing is read from the
    // reader.
    if (proxyResult.isSupported) {
      return (Bubble) proxyResult.result;
    }
    Bubble struct = new Bubble();
    // The token marks this message's bounds and must be handed back to endMessage once the loop
    // ends.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // A tag of -1 means the message has no more fields.
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          // If a tag repeats, the later value overwrites the earlier one.
          struct.content = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          // The nested message is decoded by its own decoder, which consumes its bytes.
          struct.uiModel = _TextViewModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 3: {
          struct.bubbleType = ProtoHelper.readInt32(reader);
          break;
        }
        case 4: {
          struct.bubbleStyle = ProtoHelper.readInt32(reader);
          break;
        }
        default: {
          // Skipping unknown fields keeps the reader aligned on the next tag.
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final Bubble decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 2980);
    if (proxyResult.isSupported) {
      return (Bubble) proxyResult.result;
    }
    return decodeStatic(reader);
  }
}
