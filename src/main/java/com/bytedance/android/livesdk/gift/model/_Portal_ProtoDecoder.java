/*
 * Decodes a Portal message into a Portal object. After the PatchProxy check, decodeStatic opens
 * the message and reads tags until nextTag returns -1, assigning each known one. Two users go
 * through _User_ProtoDecoder, a cover image goes through _ImageModel_ProtoDecoder, and the rest
 * are 64- or 32-bit integers. Tag 15 and any other unlisted tag are skipped, and the message is
 * then closed with the same token.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _Portal_ProtoDecoder implements ProtoDecoder<Portal> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Portal decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62017);
    if (proxy.isSupported) {
      return (Portal) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static Portal decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62016);
    if (proxy.isSupported) {
      return (Portal) proxy.result;
    }
    // Portal has no collection fields, so nothing is created before reading, and a repeated tag
    // simply overwrites the earlier value.
    Portal portal = new Portal();
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        switch (tag) {
          case 1:
            
            portal.startTime = ProtoHelper.readInt64(protoReader);
            break;
          case 2:
            
            portal.enterCount = ProtoHelper.readInt64(protoReader);
            break;
          case 3:
            
            // Tags 3 and 5 both use the user decoder but fill sender and anchor respectively.
            // Swapping the case numbers would swap the two users.
            portal.sender = _User_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 4:
            
            portal.roomId = ProtoHelper.readInt64(protoReader);
            break;
          case 5:
            
            portal.anchor = _User_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 6:
            
            portal.portalId = ProtoHelper.readInt64(protoReader);
            break;
          case 7:
            
            // userType and status are read as int32, while the counts, ids, durations and amounts
            // keep all 64 bits.
            portal.userType = ProtoHelper.readInt32(protoReader);
            break;
          case 8:
            
            portal.inviteeCount = ProtoHelper.readInt64(protoReader);
            break;
          case 9:
            
            portal.status = ProtoHelper.readInt32(protoReader);
            break;
          case 10:
            
            portal.waitDuration = ProtoHelper.readInt64(protoReader);
            break;
          case 11:
            
            portal.rewardDuration = ProtoHelper.readInt64(protoReader);
            break;
          case 12:
            
            portal.totalAmount = ProtoHelper.readInt64(protoReader);
            break;
          case 13:
            
            // The cover is a nested image message, so a repeated tag 13 replaces the earlier
            // image.
            portal.cover = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 14:
            
            portal.roomLuckyMoneyAmount = ProtoHelper.readInt64(protoReader);
            break;
          case 16:
            
            portal.distributeStrategy = ProtoHelper.readInt64(protoReader);
            break;
          default:
            
            // Tag 15 falls through to here with every other unlisted tag, so its bytes are skipped
            // rather than stored.
            ProtoHelper.skipField(protoReader);
            break;
        }
      } else {
        protoReader.endMessage(token);
        return portal;
      }
    }
  }
  
}
