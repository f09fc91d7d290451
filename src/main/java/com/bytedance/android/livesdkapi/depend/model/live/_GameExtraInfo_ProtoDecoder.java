/*
 * Decodes a protobuf message into a RoundInfo made of int32 and int64 scalar tags plus a
 * string-to-string map. The map arrives as repeated tag 10 entries. Each entry is a nested message
 * read in its own loop, then checked and put into info.data. The static decoder does the work, and
 * decode forwards to it after the PatchProxy hook declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RoundInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _GameExtraInfo_ProtoDecoder implements ProtoDecoder<RoundInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RoundInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89302);
    if (result.isSupported) return (RoundInfo) result.result;
    RoundInfo info = new RoundInfo();
    // The map is created before any tag is read, so a message with no tag 10 still yields an
    // empty, non-null map.
    info.data = new HashMap<String, String>();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          info.kind = ProtoHelper.readInt32(reader);
        } break;
        case 2: {
          info.status = ProtoHelper.readInt32(reader);
        } break;
        case 3: {
          info.gameId = ProtoHelper.readInt64(reader);
        } break;
        case 4: {
          info.giftLimit = ProtoHelper.readInt32(reader);
        } break;
        case 5: {
          info.roundId = ProtoHelper.readInt64(reader);
        } break;
        case 6: {
          info.gameKind = ProtoHelper.readInt32(reader);
        } break;
        // Tag 7 has no case and is skipped like any other unknown tag. The cases for 8 and 9 come
        // after this one, but the order of cases in a switch has no effect.
        case 10: {
          // map entry: field 1 holds the key, field 2 the value
          long entryToken = reader.beginMessage();
          String key = null;
          String value = null;
          for (;;) {
            int entryTag = reader.nextTag();
            if (entryTag == -1) break;
            switch (entryTag) {
              case 1: {
                key = ProtoHelper.readString(reader);
              } break;
              case 2: {
                value = ProtoHelper.readString(reader);
              } break;
            }
          }
          reader.endMessage(entryToken);
          // A missing key or value aborts the whole decode with IllegalStateException instead of
          // storing a partial entry.
          if (key == null) throw new IllegalStateException("Map key must not be null!");
          if (value == null) throw new IllegalStateException("Map value must not be null!");
          // Duplicate keys overwrite: an entry a=1 followed by a=2 leaves data holding a=2.
          info.data.put(key, value);
        } break;
        case 8: {
          info.loaderTime = ProtoHelper.readInt64(reader);
        } break;
        case 9: {
          info.reloadTime = ProtoHelper.readInt64(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    // Closes the outer message that beginMessage opened. It runs only after the loop, so every
    // entry token above has already been closed.
    reader.endMessage(token);
    return info;
  }

  @Override
  public final RoundInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89301);
    if (result.isSupported) return (RoundInfo) result.result;
    return decodeStatic(reader);
  }

}
