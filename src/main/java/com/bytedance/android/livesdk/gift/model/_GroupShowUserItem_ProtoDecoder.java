/*
 * Decodes one GroupShowUser, the element type that _GroupShowInfo_ProtoDecoder collects into its
 * user list. After the PatchProxy check, decodeStatic reads tags until nextTag returns -1. Tag 1
 * goes to _User_ProtoDecoder, tags 8 and 9 to _ImageModel_ProtoDecoder, and tag 10 to
 * _ShowStatusLabel_ProtoDecoder. The rest are strings, 64- and 32-bit integers and booleans read
 * through ProtoHelper. Unknown tags are skipped, and the message is closed with its beginMessage
 * token.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GroupShowUser;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _GroupShowUserItem_ProtoDecoder implements ProtoDecoder<GroupShowUser> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final GroupShowUser decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62012);
    if (proxy.isSupported) {
      return (GroupShowUser) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GroupShowUser decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62013);
    if (proxy.isSupported) {
      return (GroupShowUser) proxy.result;
    }
    GroupShowUser groupShowUser = new GroupShowUser();
        // There are no list fields here, so nothing is created before reading. Fields whose tags
        // never appear keep whatever the GroupShowUser constructor left in them.
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        switch (tag) {
          case 1:
            
            groupShowUser.showUser = _User_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 2:
            
            groupShowUser.description = ProtoHelper.readString(protoReader);
            break;
          case 3:
            
            groupShowUser.sendButtonText = ProtoHelper.readString(protoReader);
            break;
          case 4:
            
            // Ticket counts and the end time at tags 4 to 6 keep the full 64-bit value, unlike the
            // int32 fields at tags 7 and 12.
            groupShowUser.fanTicketCount = ProtoHelper.readInt64(protoReader);
            break;
          case 5:
            
            groupShowUser.currentRoundFanTicketCount = ProtoHelper.readInt64(protoReader);
            break;
          case 6:
            
            groupShowUser.showEndTime = ProtoHelper.readInt64(protoReader);
            break;
          case 7:
            
            groupShowUser.identityLabel = ProtoHelper.readInt32(protoReader);
            break;
          case 8:
            
            // Tags 8 and 9 use the same image decoder but fill different fields. Swapping the case
            // numbers would swap the frame and the background.
            groupShowUser.avatarFrameImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 9:
            
            groupShowUser.bgImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 10:
            
            // This hands off to the label decoder in this package, which opens and closes its own
            // message inside this one.
            groupShowUser.showStatusLabel = _ShowStatusLabel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 11:
            
            groupShowUser.bestShower = ProtoHelper.readBool(protoReader);
            break;
          case 12:
            
            groupShowUser.showStatus = ProtoHelper.readInt32(protoReader);
            break;
          default:
            
            // Tags above 12, and tag 0, land here and are skipped.
            ProtoHelper.skipField(protoReader);
            break;
        }
      } else {
        // The token closed here is the one opened at the start of this call.
        protoReader.endMessage(token);
        return groupShowUser;
      }
    }
  }
  
}
