/*
 * Decodes an EpisodePremierePlay message: a playType int, a 64-bit startTime, and a repeated list
 * of EpisodeHighLight entries. The static decoder fills a fresh object tag by tag until nextTag
 * returns -1. The instance decode method runs the same code unless PatchProxy returns a supported
 * result first.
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
import java.util.ArrayList;

@Keep
public final class _EpisodePremierePlay_ProtoDecoder implements ProtoDecoder<EpisodePremierePlay>{
  public static EpisodePremierePlay decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89566);
    if (proxy.isSupported) {
      return (EpisodePremierePlay) proxy.result;
    }
    EpisodePremierePlay targetObject = new EpisodePremierePlay();
    // Initialised before reading so that zero tag-1 fields leave an empty highlights list rather
    // than null.
    targetObject.highlights = new ArrayList<EpisodeHighLight>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 2:
          targetObject.playType = ProtoHelper.readInt32(reader);
          break;
        case 3:
          targetObject.startTime = ProtoHelper.readInt64(reader);
          break;
        // Case order inside a switch has no effect: tag 1 matches here even though it is listed
        // after tags 2 and 3.
        case 1:
          // Appends one highlight per tag-1 field, so wire order becomes list order.
          targetObject.highlights.add(_EpisodeHighLight_ProtoDecoder.decodeStatic(reader));
          break;
        default:
          // Any other tag is consumed and dropped so the loop can go on to the next field.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodePremierePlay decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89567);
    if (proxy.isSupported) {
      return (EpisodePremierePlay) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
