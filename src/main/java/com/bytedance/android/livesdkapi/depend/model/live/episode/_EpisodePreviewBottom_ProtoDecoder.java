/*
 * Decodes an EpisodePreviewBottom message holding two strings, watchPeriodStr from tag 1 and
 * latestPeriodStr from tag 2, and skips all other tags. decodeStatic does the reading inside a
 * beginMessage/endMessage pair. decode defers to decodeStatic unless the PatchProxy check with the
 * shared changeQuickRedirect reports a supported result.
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
public final class _EpisodePreviewBottom_ProtoDecoder implements ProtoDecoder<EpisodePreviewBottom>{
  public static EpisodePreviewBottom decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89568);
    if (proxy.isSupported) {
      return (EpisodePreviewBottom) proxy.result;
    }
    // A new object per call: a message with neither tag returns an object whose two strings are as
    // the constructor left them.
    EpisodePreviewBottom targetObject = new EpisodePreviewBottom();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // If a tag repeats, the later string overwrites the earlier one.
          targetObject.watchPeriodStr = ProtoHelper.readString(reader);
          break;
        case 2:
          targetObject.latestPeriodStr = ProtoHelper.readString(reader);
          break;
        default:
          // Unlisted tags are skipped, not treated as errors.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    // Must match the token from beginMessage so a parent decoder resumes at the right place.
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodePreviewBottom decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89569);
    if (proxy.isSupported) {
      return (EpisodePreviewBottom) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
