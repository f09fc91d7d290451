/*
 * Decodes one CommentSpecialEffectData.TimeRange, whose start and end offsets are both int64, from
 * the reader's current nested message. The parent decoder calls decodeStatic once for every
 * repeated range entry. Each call must therefore read only its own message and leave the reader at
 * the parent's next field. decode is the ProtoDecoder entry point and passes the reader to
 * decodeStatic.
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
public final class _CommentSpecialEffectData_TimeRange_ProtoDecoder implements ProtoDecoder<CommentSpecialEffectData.TimeRange> {
  public static CommentSpecialEffectData.TimeRange decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89545);
    if (proxy.isSupported) return (CommentSpecialEffectData.TimeRange) proxy.result;
    CommentSpecialEffectData.TimeRange struct = new CommentSpecialEffectData.TimeRange();
    long token = reader.beginMessage();
    int tag = -1;
    // Nothing here checks that both tags arrived, or that endOffset is not before startOffset.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.startOffset = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          struct.endOffset = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Unknown tags are skipped so a newer sender's extra fields do not break the parent's
          // reading.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // After endMessage, the parent's loop resumes at its next tag.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final CommentSpecialEffectData.TimeRange decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89544);
    if (proxy.isSupported) return (CommentSpecialEffectData.TimeRange) proxy.result;
    return decodeStatic(reader);
  }

  /**
   * Both methods pass this static field to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
