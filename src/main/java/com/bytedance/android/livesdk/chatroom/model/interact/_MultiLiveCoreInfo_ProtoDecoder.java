/*
 * Reads a MultiLiveCoreInfo message. Tag 1 is the int32 scene, tags 2 to 5 are nested messages
 * each passed to the decoder for its payload type, and other tags are skipped. A payload whose tag
 * never appears stays null, so the result can carry any subset of the four. decode forwards to
 * decodeStatic.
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
 * Proto decoder for MultiLiveCoreInfo
 */
@Keep
public final class _MultiLiveCoreInfo_ProtoDecoder implements ProtoDecoder<MultiLiveCoreInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MultiLiveCoreInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // When PatchProxy reports the call as supported, its object is returned and nothing is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39095);
    if (result.isSupported) {
      return (MultiLiveCoreInfo) result.result;
    }
    MultiLiveCoreInfo multiLiveCoreInfo = new MultiLiveCoreInfo();
    final long beginToken = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch(tag) {
      case 1: {
        // Without tag 1 the scene stays 0, the int default.
        multiLiveCoreInfo.scene = ProtoHelper.readInt32(reader);
        break;
      }
      // Wire tags do not follow the field order in MultiLiveCoreInfo: tag 2 is the video equal
      // room payload and tag 3 the KTV one, so match by tag, not by field position.
      case 2: {
        multiLiveCoreInfo.videoEqualRoomLiveCoreInfo = _VideoEqualRoomLiveCoreInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 3: {
        // The KTV decoder creates its map even when there are no entries, so a present tag 3
        // always gives a non-null map.
        multiLiveCoreInfo.ktvLiveCoreInfo = _KTVLiveCoreInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 4: {
        multiLiveCoreInfo.multiAnchorLiveCoreInfo = _MultiAnchorSytatoLiveCoreInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 5: {
        multiLiveCoreInfo.singingChallengeLiveCoreInfo = _SingingChallengeLiveCoreInfo_ProtoDecoder.decodeStatic(reader);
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
    return multiLiveCoreInfo;
  }

  @Override
  public final MultiLiveCoreInfo decode(ProtoReader2 reader) throws IOException {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39094);
   if (result.isSupported) {
     return (MultiLiveCoreInfo) result.result;
   }
   return decodeStatic(reader);
  }
}
