/*
 * Builds a MultiAnchorSytatoRtcInfo from protobuf data. The outer loop reads tags until -1. Each
 * tag 1 is one map entry, read as a nested message with an int64 key in field 1 and a string value
 * in field 2, and the pair is added to rtcInfoMap. Other outer tags are skipped, and decode
 * forwards to decodeStatic.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Proto decoder for MultiAnchorSytatoRtcInfo
 */
@Keep
public final class _MultiAnchorSytatoRtcInfo_ProtoDecoder implements ProtoDecoder<MultiAnchorSytatoRtcInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MultiAnchorSytatoRtcInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // When PatchProxy reports the call as supported, its object is returned and nothing is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39092);
    if (result.isSupported) {
      return (MultiAnchorSytatoRtcInfo) result.result;
    }
    MultiAnchorSytatoRtcInfo multiAnchorSytatoRtcInfo = new MultiAnchorSytatoRtcInfo();
    // Created up front, so a message with no entries gives an empty map rather than null.
    multiAnchorSytatoRtcInfo.rtcInfoMap = new java.util.HashMap<>();
    final long beginToken = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch(tag) {
      case 1: {
          // Both start as null so that an entry lacking its key or value can be detected once the
          // entry is read.
          Long key = null;
          String value = null;
          // Each map entry is its own nested message, opened here and closed with this token
          // before the next outer tag.
          final long tmpBeginToken = reader.beginMessage();
          while (true) {
              final int tag1 = reader.nextTag();
              if (tag1 == -1) break;
              switch(tag1){
                  case 1:
                      // The int64 key is kept as a Long, matching the map's key type.
                      key = ProtoHelper.readInt64(reader);
                      break;
                  case 2:
                      value = ProtoHelper.readString(reader);
                      break;
              }
          }

          reader.endMessage(tmpBeginToken);
          // An entry missing either field stops the whole decode with IllegalStateException
          // instead of storing a partial pair.
          if (key == null) throw new IllegalStateException("Map key must not be null!");
          if (value == null) throw new IllegalStateException("Map value must not be null!");
          // A repeated key overwrites the earlier value, so the last entry for a key wins.
          multiAnchorSytatoRtcInfo.rtcInfoMap.put(key, value);
          break;
      }
      default: {
          ProtoHelper.skipField(reader);
          break;
      }
      }
    }
    // Closes the outer message after every nested entry has been closed.
    reader.endMessage(beginToken);
    return multiAnchorSytatoRtcInfo;
  }

  @Override
  public final MultiAnchorSytatoRtcInfo decode(ProtoReader2 reader) throws IOException {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39093);
   if (result.isSupported) {
     return (MultiAnchorSytatoRtcInfo) result.result;
   }
   return decodeStatic(reader);
  }
}
