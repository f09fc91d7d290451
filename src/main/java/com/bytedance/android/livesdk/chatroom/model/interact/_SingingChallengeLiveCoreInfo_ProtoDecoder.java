/*
 * Decodes a protobuf message into a LiveCoreInfoMap whose liveCoreInfoMap maps long keys to string
 * values. decode and decodeStatic each check the patch proxy first, and decode then hands off to
 * decodeStatic. decodeStatic walks the outer tags, reads each tag-1 field as a nested key/value
 * entry and skips every other tag. When decoding runs here, the map is never null; it is empty if
 * no entry arrives.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.LiveCoreInfoMap;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _SingingChallengeLiveCoreInfo_ProtoDecoder implements ProtoDecoder<LiveCoreInfoMap> {
  /**
   * Shared by both methods and passed to PatchProxy.proxy. When the proxy reports isSupported, its
   * result is returned instead of running the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  public static LiveCoreInfoMap decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, null, changeQuickRedirect, true,
        39112);
    if(proxy.isSupported) {
      return (LiveCoreInfoMap) proxy.result;
    }

    LiveCoreInfoMap struct = new LiveCoreInfoMap();
    // The map is created before reading, so a message with no tag-1 fields still yields an empty
    // map rather than null.
    struct.liveCoreInfoMap = new HashMap<>();
    long start;
    // This token goes back to endMessage after the loop. Each entry opens and closes its own token
    // inside it, so the begin/end pairs must stay nested.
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
          // Both start as null so that a field absent from the entry can be detected once the
          // entry ends.
          Long key = null;
          String value = null;
          while (true) {
            nextFieldTag = reader.nextTag();
            if (nextFieldTag == -1) {
              break;
            }
            switch (nextFieldTag) {
              case 1:
                key = ProtoHelper.readInt64(reader);
                break;
              case 2:
                value = ProtoHelper.readString(reader);
                break;
              default:
                break;
            }
          }
          reader.endMessage(entryStart);
          // An entry carrying only field 2 (for example the value "x") leaves key null. The
          // exception then aborts the whole decode, not just that entry.
          if (key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // With HashMap put, a repeated key keeps the later value. For example, 5→"a" followed by
          // 5→"b" ends as 5→"b".
          struct.liveCoreInfoMap.put(key, value);
          break;
        default:
          // Outer tags other than 1 are skipped, so extra fields in the message do not stop
          // decoding.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(start);
    return struct;
  }

  @Override
  public final LiveCoreInfoMap decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, this, changeQuickRedirect, false,
        39113);
    if (proxy.isSupported) {
      return (LiveCoreInfoMap) proxy.result;
    }

    return decodeStatic(reader);
  }
}
