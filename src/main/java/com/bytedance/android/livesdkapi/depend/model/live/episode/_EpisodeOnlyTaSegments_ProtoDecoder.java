/*
 * Decodes an EpisodeOnlyTaSegments message. It reads a 64-bit taId, a taNickname string, an avatar
 * image handed to _ImageModel_ProtoDecoder, and any number of scope entries, each read by
 * _EpisodeOnlyTaSegmentScope_ProtoDecoder. decode defers to decodeStatic unless PatchProxy
 * supplies a result. decodeStatic reads tags inside a beginMessage/endMessage pair until nextTag
 * gives -1.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _EpisodeOnlyTaSegments_ProtoDecoder implements ProtoDecoder<EpisodeOnlyTaSegments>{
  public static EpisodeOnlyTaSegments decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89562);
    if (proxy.isSupported) {
      return (EpisodeOnlyTaSegments) proxy.result;
    }
    EpisodeOnlyTaSegments targetObject = new EpisodeOnlyTaSegments();
    // Created before any tag is read, so a message with no tag 4 still yields an empty, non-null
    // scopes list.
    targetObject.scopes = new ArrayList<EpisodeOnlyTaSegmentScope>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          targetObject.taId = ProtoHelper.readInt64(reader);
          break;
        case 2:
          targetObject.taNickname = ProtoHelper.readString(reader);
          break;
        case 3:
          // The nested decoder consumes the whole sub-message from the same reader. If tag 3
          // appears twice, the later avatar replaces the earlier one.
          targetObject.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 4:
          // Each tag 4 occurrence appends one scope in wire order: three tag-4 fields give a list
          // of three.
          targetObject.scopes.add(_EpisodeOnlyTaSegmentScope_ProtoDecoder.decodeStatic(reader));
          break;
        default:
          // Fields this decoder does not list are skipped, so the remaining tags can still be
          // read.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeOnlyTaSegments decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89563);
    if (proxy.isSupported) {
      return (EpisodeOnlyTaSegments) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
