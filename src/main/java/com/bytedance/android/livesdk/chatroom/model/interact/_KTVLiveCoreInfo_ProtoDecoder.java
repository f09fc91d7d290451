/*
 * Builds a KTVLiveCoreInfo from protobuf data. The outer loop reads tags until -1. Each tag 1 is
 * one map entry, read as a nested message whose field 1 is an int64 key and field 2 a string
 * value. The entry is stored with the key turned into its decimal string. Other outer tags are
 * skipped, and decode forwards to decodeStatic.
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
 * Proto decoder for KTVLiveCoreInfo
 */
@Keep
public final class _KTVLiveCoreInfo_ProtoDecoder implements ProtoDecoder<KTVLiveCoreInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static KTVLiveCoreInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // When PatchProxy reports the call as supported, its object is returned and nothing is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39087);
    if (result.isSupported) {
      return (KTVLiveCoreInfo) result.result;
    }
    KTVLiveCoreInfo kTVLiveCoreInfo = new KTVLiveCoreInfo();
    // The map is created before reading, so a message with no entries yields an empty map rather
    // than null, and getLiveCoreInfo then never meets a null map.
    kTVLiveCoreInfo.liveCoreExtInfoMap = new java.util.HashMap<>();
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
        String key = null;
        String value = null;
         // Each map entry is its own nested message, opened here and closed with this token before
         // the next outer tag.
         final long tmpBeginToken = reader.beginMessage();
          while (true) {
              final int tag1 = reader.nextTag();
              if (tag1 == -1) break;
              switch(tag1){
                  case 1:
                      // int64 keys become decimal strings to fit the String-keyed map; for
                      // example, 12 becomes "12".
                      key = String.valueOf(ProtoHelper.readInt64(reader));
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
          kTVLiveCoreInfo.liveCoreExtInfoMap.put(key, value);
          break;
      }
      default: {
        ProtoHelper.skipField(reader);
        break;
      }
      }
    }
    // Closes the outer message with its own token, after every nested entry token has been closed.
    reader.endMessage(beginToken);
    return kTVLiveCoreInfo;
  }

  @Override
  public final KTVLiveCoreInfo decode(ProtoReader2 reader) throws IOException {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39086);
   if (result.isSupported) {
     return (KTVLiveCoreInfo) result.result;
   }
   return decodeStatic(reader);
  }
}
