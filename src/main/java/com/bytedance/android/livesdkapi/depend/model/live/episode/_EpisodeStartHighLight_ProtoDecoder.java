/*
 * Decodes an EpisodeStartHighLight message. Tag 1 gives the boolean standard, tag 2 the
 * description string and tag 3 a 64-bit location, and any other tag is skipped. decodeStatic
 * performs the reading between beginMessage and endMessage. decode returns a PatchProxy result
 * when one is supported and otherwise calls decodeStatic.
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
public final class _EpisodeStartHighLight_ProtoDecoder implements ProtoDecoder<EpisodeStartHighLight>{
  public static EpisodeStartHighLight decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89572);
    if (proxy.isSupported) {
      return (EpisodeStartHighLight) proxy.result;
    }
    // Each call builds a fresh object, so decoded instances never share state.
    EpisodeStartHighLight targetObject = new EpisodeStartHighLight();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // Read as a protobuf bool. A later occurrence of tag 1 replaces an earlier one.
          targetObject.standard = ProtoHelper.readBool(reader);
          break;
        case 2:
          targetObject.description = ProtoHelper.readString(reader);
          break;
        case 3:
          // Kept as a full 64-bit long, unlike the offsets in the segment scope decoder, which are
          // narrowed to int.
          targetObject.location = ProtoHelper.readInt64(reader);
          break;
        default:
          // Unlisted tags are skipped so the loop can continue.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeStartHighLight decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89573);
    if (proxy.isSupported) {
      return (EpisodeStartHighLight) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
