/*
 * Turns a protobuf message into a RtcInfoMap whose rtcInfoMap holds long keys and string values.
 * The interface method decode checks the patch proxy and then defers to decodeStatic, which checks
 * the proxy again. decodeStatic loops over the outer tags, treating each tag 1 as a nested entry
 * and skipping any other tag. If no entry is present, the result has an empty map, not a null one.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.RtcInfoMap;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _SingingChallengeRtcInfo_ProtoDecoder implements ProtoDecoder<RtcInfoMap> {
  /**
   * Used by PatchProxy.proxy in both methods. An isSupported result replaces the method's own
   * work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  public static RtcInfoMap decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, null, changeQuickRedirect, true,
        39115);
    if(proxy.isSupported) {
      return (RtcInfoMap) proxy.result;
    }

    RtcInfoMap struct = new RtcInfoMap();
    // Allocated up front so callers get an empty map when the message holds no entries.
    struct.rtcInfoMap = new HashMap<>();
    long start;
    // Paired with the endMessage at the end of the loop. Nested entries take their own tokens
    // between these two calls.
    start = reader.beginMessage();
    while (true) {
      int nextFieldTag = reader.nextTag();
      if (nextFieldTag == -1) {
        break;
      }
      switch (nextFieldTag) {
        case 1:
          // each field 1 is one map entry: key in field 1, value in field 2
          long entryStart = reader.beginMessage();
          // Null marks "not seen yet", so a missing key or value can be caught after the entry
          // closes.
          Long key = null;
          String value = null;
          while (true) {
            nextFieldTag = reader.nextTag();
            if (nextFieldTag == -1) {
              break;
            }
            switch (nextFieldTag) {
              case 1:
                // readInt64 yields a long, boxed here into the Long key.
                key = ProtoHelper.readInt64(reader);
                break;
              case 2:
                value = ProtoHelper.readString(reader);
                break;
              default:
                break;
            }
          }
          // The entry is closed before validation, so the reader has finished the entry when
          // either exception is thrown.
          reader.endMessage(entryStart);
          if (key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // Repeated keys overwrite earlier ones. For example, entries 9→"p" then 9→"q" leave only
          // 9→"q".
          struct.rtcInfoMap.put(key, value);
          break;
        default:
          // Other outer tags are skipped rather than failing the decode.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(start);
    return struct;
  }

  @Override
  public final RtcInfoMap decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, this, changeQuickRedirect, false,
        39114);
    if (proxy.isSupported) {
      return (RtcInfoMap) proxy.result;
    }

    return decodeStatic(reader);
  }
}
