/*
 * Reads a MultiRtcInfo message. Tag 1 is the int32 scene, tags 2 to 4 are nested messages each
 * passed to the decoder for its payload type, and other tags are skipped. Any payload whose tag is
 * absent stays null. decode forwards to decodeStatic.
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
 * Proto decoder for MultiRtcInfo
 */
@Keep
public final class _MultiRtcInfo_ProtoDecoder implements ProtoDecoder<MultiRtcInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MultiRtcInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // When PatchProxy reports the call as supported, its object is returned and nothing is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39096);
    if (result.isSupported) {
      return (MultiRtcInfo) result.result;
    }
    MultiRtcInfo multiRtcInfo = new MultiRtcInfo();
    final long beginToken = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch(tag) {
      case 1: {
          // Without tag 1 the scene stays 0, the int default.
          multiRtcInfo.scene = ProtoHelper.readInt32(reader);
          break;
      }
      case 2: {
          // Tag 2 fills the one payload that MultiRtcInfo.toString prints.
          multiRtcInfo.videoEqualRoomRtcInfo = _VideoEqualRoomRtcInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 3: {
          // Tag order differs from the field order in MultiRtcInfo, so match by tag number when
          // adding or moving cases.
          multiRtcInfo.multiAnchorSytatoRtcInfo = _MultiAnchorSytatoRtcInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 4: {
          multiRtcInfo.singingChallengeRtcInfo = _SingingChallengeRtcInfo_ProtoDecoder.decodeStatic(reader);
          break;
      }
      default: {
          ProtoHelper.skipField(reader);
          break;
      }
      }
    }
    // Closing with the token from beginMessage ends this message, so an enclosing reader continues
    // after it.
    reader.endMessage(beginToken);
    return multiRtcInfo;
  }

  @Override
  public final MultiRtcInfo decode(ProtoReader2 reader) throws IOException {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39097);
   if (result.isSupported) {
     return (MultiRtcInfo) result.result;
   }
   return decodeStatic(reader);
  }
}
