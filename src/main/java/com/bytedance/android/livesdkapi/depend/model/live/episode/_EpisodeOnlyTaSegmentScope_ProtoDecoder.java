/*
 * Decodes one EpisodeOnlyTaSegmentScope message from a ProtoReader2. Tag 1 fills startOffset, tag
 * 2 fills stopOffset, and every other tag is skipped. The instance decode method and the static
 * decodeStatic end up on the same tag loop. Each first asks PatchProxy, with the shared static
 * changeQuickRedirect, for a replacement result and returns it when isSupported is set.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _EpisodeOnlyTaSegmentScope_ProtoDecoder implements ProtoDecoder<EpisodeOnlyTaSegmentScope>{
  /**
   * Static so that parent decoders can read this message inline without an instance. A message
   * with no fields still returns a new object, with both offsets as the constructor left them.
   */
  public static EpisodeOnlyTaSegmentScope decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89561);
    if (proxy.isSupported) {
      return (EpisodeOnlyTaSegmentScope) proxy.result;
    }
    EpisodeOnlyTaSegmentScope targetObject = new EpisodeOnlyTaSegmentScope();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // nextTag returns -1 when the current message has no more fields, which ends the loop before
      // endMessage is called.
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // The wire value is read as 64 bits and narrowed to int, keeping only the low 32 bits:
          // 4294967297 becomes 1. The same applies to stopOffset.
          targetObject.startOffset = (int) ProtoHelper.readInt64(reader);
          break;
        case 2:
          targetObject.stopOffset = (int) ProtoHelper.readInt64(reader);
          break;
        default:
          // Unlisted tags are consumed rather than rejected, so the reader stays aligned on the
          // next field.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    // Closes the message opened by beginMessage using its token. It must pair with that call
    // before returning to a parent decoder.
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeOnlyTaSegmentScope decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89560);
    if (proxy.isSupported) {
      return (EpisodeOnlyTaSegmentScope) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
