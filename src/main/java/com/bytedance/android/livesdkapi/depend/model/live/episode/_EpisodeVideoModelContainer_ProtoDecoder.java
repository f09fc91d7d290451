/*
 * Decodes an EpisodeVideoModelContainer, whose only field is the json string at tag 1. Every other
 * tag is skipped. _EpisodeVideo_ProtoDecoder uses this decoder for three separate fields, so any
 * change here affects all three. decode routes through the PatchProxy check before calling
 * decodeStatic.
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
public final class _EpisodeVideoModelContainer_ProtoDecoder implements ProtoDecoder<EpisodeVideoModelContainer>{
  public static EpisodeVideoModelContainer decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89578);
    if (proxy.isSupported) {
      return (EpisodeVideoModelContainer) proxy.result;
    }
    // With no tag 1 present, json stays as the constructor left it.
    EpisodeVideoModelContainer targetObject = new EpisodeVideoModelContainer();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // The string is stored as read. Nothing here parses or checks its contents.
          targetObject.json = ProtoHelper.readString(reader);
          break;
        default:
          // Other tags are skipped, keeping the reader aligned.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeVideoModelContainer decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89579);
    if (proxy.isSupported) {
      return (EpisodeVideoModelContainer) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
