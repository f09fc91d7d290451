/*
 * Decodes an EpisodeMod message into four int32 codes: stage, type, sub type and record type.
 * _EpisodeExtraInfo_ProtoDecoder calls decodeStatic for both its episodeMod and mod fields, so any
 * change here affects both. decode forwards to decodeStatic after the Robust patch check.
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
public final class _EpisodeMod_ProtoDecoder implements ProtoDecoder<EpisodeMod> {
  public static EpisodeMod decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89556);
    if (proxy.isSupported) return (EpisodeMod) proxy.result;
    EpisodeMod struct = new EpisodeMod();
    long token = reader.beginMessage();
    int tag = -1;
    // The loop ends when nextTag returns -1. A repeated tag replaces the earlier code.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          // All four codes are read as int32, and no range check is done on them here.
          struct.episodeStage = ProtoHelper.readInt32(reader);
          break;
        }
        case 2: {
          struct.episodeType = ProtoHelper.readInt32(reader);
          break;
        }
        case 3: {
          struct.episodeSubType = ProtoHelper.readInt32(reader);
          break;
        }
        case 4: {
          struct.episodeRecordType = ProtoHelper.readInt32(reader);
          break;
        }
        default: {
          // Tags other than 1 to 4 are skipped, so the caller's reader stays aligned.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // This closes the nested message so the calling decoder resumes at its next tag.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeMod decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89557);
    if (proxy.isSupported) return (EpisodeMod) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
