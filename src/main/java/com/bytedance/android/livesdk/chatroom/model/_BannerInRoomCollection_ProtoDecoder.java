/*
 * Reads a BannerInRoomCollection message from a ProtoReader2 tag by tag until nextTag returns -1.
 * Each of the ten known tags holds a nested banner message. That message is passed to the
 * BannerInfo decoder, and the result goes into its own slot; any other tag is skipped. decode is
 * the instance entry point required by ProtoDecoder, and it forwards to decodeStatic, so both
 * paths build the object the same way.
 */
package com.bytedance.android.livesdk.chatroom.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.chatroom.proto.BannerInRoomCollection;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Proto decoder for BannerInRoomCollection
 */
@Keep
public final class _BannerInRoomCollection_ProtoDecoder implements ProtoDecoder<BannerInRoomCollection> {
  /**
   * Shared by both methods as the redirect handle passed to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BannerInRoomCollection decodeStatic(ProtoReader2 reader) throws IOException {
    // If PatchProxy reports the call as supported, its result replaces everything below and this
    // method reads nothing from the reader.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38964);
    if (result.isSupported) {
      return (BannerInRoomCollection) result.result;
    }
    BannerInRoomCollection bannerInRoomCollection = new BannerInRoomCollection();
    // The token from beginMessage must be handed back to endMessage after the loop so that this
    // message is closed.
    final long beginToken = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      // A tag of -1 marks the end of this message and is the only way out of the loop.
      if (tag == -1) {
        break;
      }
      switch(tag) {
      case 1: {
        // Each case only assigns, so a tag seen twice keeps the later banner. A tag that never
        // appears leaves its slot as the constructor set it.
        bannerInRoomCollection.topRightBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 2: {
        bannerInRoomCollection.bottomRightBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 3: {
        bannerInRoomCollection.giftPanelBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 4: {
        bannerInRoomCollection.middleBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 5: {
        bannerInRoomCollection.activityTopRightBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 6: {
        bannerInRoomCollection.topLeftBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 7: {
        bannerInRoomCollection.sceneBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 8: {
        bannerInRoomCollection.activityVsInteractive = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 9: {
        bannerInRoomCollection.activityInteractive = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      case 10: {
        bannerInRoomCollection.activityVsBottomRightBanner = _BannerInRoomCollection_BannerInfo_ProtoDecoder.decodeStatic(reader);
        break;
      }
      default: {
        // Unknown tags are skipped, so messages with extra fields still decode into the ten known
        // slots.
        ProtoHelper.skipField(reader);
        break;
      }
      }
    }
    // Closes the message opened at the start before returning, so a caller reading an enclosing
    // message continues after it.
    reader.endMessage(beginToken);
    return bannerInRoomCollection;
  }

  @Override
  public final BannerInRoomCollection decode(ProtoReader2 reader) throws IOException {
   // Same PatchProxy check as in decodeStatic, but it passes this as the instance.
   PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38965);
   if (result.isSupported) {
     return (BannerInRoomCollection) result.result;
   }
   return decodeStatic(reader);
  }
}
