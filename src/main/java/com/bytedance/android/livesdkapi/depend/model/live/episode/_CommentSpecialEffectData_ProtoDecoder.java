/*
 * Decodes a CommentSpecialEffectData message into an int32 effect type, a list of masked time
 * ranges, an interval, an SDK key string and a per-effect comment cap. Each range comes from
 * _CommentSpecialEffectData_TimeRange_ProtoDecoder, which opens and closes its own nested message
 * on the same reader. decode passes the reader to decodeStatic once no Robust patch takes the
 * call.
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
import java.util.ArrayList;

@Keep
public final class _CommentSpecialEffectData_ProtoDecoder implements ProtoDecoder<CommentSpecialEffectData> {
  public static CommentSpecialEffectData decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89543);
    if (proxy.isSupported) return (CommentSpecialEffectData) proxy.result;
    CommentSpecialEffectData struct = new CommentSpecialEffectData();
    // The list is created before reading, so it is empty rather than null when no tag 3 arrives.
    struct.maskedOffsetList = new ArrayList<CommentSpecialEffectData.TimeRange>();
    long token = reader.beginMessage();
    int tag = -1;
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.commentSpecialEffectType = ProtoHelper.readInt32(reader);
          break;
        }
        // Tag 2 has no case here and falls through to skipField.
        case 3: {
          // Each tag 3 occurrence appends one range, so the list keeps the order of the wire.
          struct.maskedOffsetList.add(_CommentSpecialEffectData_TimeRange_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 4: {
          struct.specialEffectInterval = ProtoHelper.readInt64(reader);
          break;
        }
        case 5: {
          struct.mEffectTypeSdkKey = ProtoHelper.readString(reader);
          break;
        }
        case 6: {
          // The value is read as 64 bits and then narrowed, which keeps only the low 32 bits. For
          // example, 4294967297 becomes 1 and 2147483648 becomes -2147483648.
          struct.mMaxCommentCountPerEffect = (int) ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // This closes the message opened by beginMessage, using the same token.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final CommentSpecialEffectData decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89542);
    if (proxy.isSupported) return (CommentSpecialEffectData) proxy.result;
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
