/*
 * Reads a protobuf message into a LiveCoreInfo, filling its liveCoreInfoMap with long-to-string
 * entries. decode consults the patch proxy and otherwise calls decodeStatic, which does the same
 * check before parsing. Each tag-1 field is a nested entry, and other outer tags are skipped.
 * Missing keys or values throw, while an input with no entries gives an empty map.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.LiveCoreInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _VideoEqualRoomLiveCoreInfo_ProtoDecoder implements ProtoDecoder<LiveCoreInfo> {
  /**
   * Consulted by both methods through PatchProxy.proxy. If isSupported is set, the proxy's result
   * is returned directly.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  public static LiveCoreInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, null, changeQuickRedirect, true,
        39122);
    if(proxy.isSupported) {
      return (LiveCoreInfo) proxy.result;
    }

    LiveCoreInfo struct = new LiveCoreInfo();
    // Set before the loop, so the map is non-null even when zero entries are read.
    struct.liveCoreInfoMap = new HashMap<>();
    long start;
    // The returned token is handed back to endMessage once nextTag reports -1. Each entry brackets
    // its own fields with its own token.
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
          // Starting from null lets the checks after the entry tell whether field 1 and field 2
          // appeared.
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
          if (key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          // An entry with key 3 and no field 2 leaves value null. That throws and discards
          // everything decoded so far.
          if (value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // HashMap put replaces the value for a repeated key, so the last entry wins.
          struct.liveCoreInfoMap.put(key, value);
          break;
        default:
          // Unrecognised outer fields are skipped, so the loop can move on to the next tag.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(start);
    return struct;
  }

  @Override
  public final LiveCoreInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, this, changeQuickRedirect, false,
        39123);
    if (proxy.isSupported) {
      return (LiveCoreInfo) proxy.result;
    }

    return decodeStatic(reader);
  }
}
