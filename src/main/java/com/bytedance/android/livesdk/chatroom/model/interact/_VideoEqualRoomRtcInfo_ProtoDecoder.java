/*
 * Decodes a protobuf message into a VideoEqualRoomRtcInfo, collecting long keys and string values
 * into its rtcInfoMap. Both decode and decodeStatic first ask the patch proxy whether to return
 * its result. Otherwise decode delegates to decodeStatic, which reads each outer tag-1 field as a
 * nested key/value entry and skips other tags. Either half of an entry being absent ends the
 * decode with an IllegalStateException.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.VideoEqualRoomRtcInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _VideoEqualRoomRtcInfo_ProtoDecoder implements ProtoDecoder<VideoEqualRoomRtcInfo> {
  /**
   * Passed to PatchProxy.proxy from both methods. A supported proxy result short-circuits the
   * decode.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  public static VideoEqualRoomRtcInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, null, changeQuickRedirect, true,
        39124);
    if(proxy.isSupported) {
      return (VideoEqualRoomRtcInfo) proxy.result;
    }

    VideoEqualRoomRtcInfo struct = new VideoEqualRoomRtcInfo();
    // Created before any tag is read, so the result holds an empty map when the message has no
    // entries.
    struct.rtcInfoMap = new HashMap<>();
    long start;
    // Matched by endMessage after the loop. Each entry's beginMessage/endMessage pair sits inside
    // this one.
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
          // Kept null until their fields are read, which lets the code reject an incomplete entry.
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
          // Entry fields are consumed up to -1 before the null checks run.
          reader.endMessage(entryStart);
          if (key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // Later entries with the same key replace earlier ones. For example, 1→"x", 1→"y" leaves
          // 1→"y".
          struct.rtcInfoMap.put(key, value);
          break;
        default:
          // Tags other than 1 at the outer level are skipped and do not affect the map.
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(start);
    return struct;
  }

  @Override
  public final VideoEqualRoomRtcInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{reader}, this, changeQuickRedirect, false,
        39125);
    if (proxy.isSupported) {
      return (VideoEqualRoomRtcInfo) proxy.result;
    }

    return decodeStatic(reader);
  }
}
