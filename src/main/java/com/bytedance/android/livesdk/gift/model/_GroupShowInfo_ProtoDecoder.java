/*
 * Decodes a GroupShow message: a list of users, each read by _GroupShowUserItem_ProtoDecoder, plus
 * text fields, a background image, style and scene numbers, and a flag. decode defers to
 * decodeStatic after the PatchProxy check. decodeStatic loops over tags until nextTag returns -1,
 * skipping unknown ones, then closes the message with the token from beginMessage.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GroupShow;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _GroupShowInfo_ProtoDecoder implements ProtoDecoder<GroupShow> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final GroupShow decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62010);
    if (proxy.isSupported) {
      return (GroupShow) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GroupShow decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62011);
    if (proxy.isSupported) {
      return (GroupShow) proxy.result;
    }
    GroupShow groupShow = new GroupShow();
        // The list is created before reading, so it is empty rather than null when no tag 1 is
        // present. Each tag 1 appends one user in wire order, and duplicates are kept.
        groupShow.groupShowUsers = new ArrayList<>();
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        switch (tag) {
          case 1:
            
            groupShow.groupShowUsers.add(_GroupShowUserItem_ProtoDecoder.decodeStatic(protoReader));
            break;
          case 2:
            
            // descriptionStyle keeps the full 64-bit value, unlike groupShowScene at tag 6.
            groupShow.descriptionStyle = ProtoHelper.readInt64(protoReader);
            break;
          case 3:
            
            groupShow.title = ProtoHelper.readString(protoReader);
            break;
          case 4:
            
            groupShow.subTitle = ProtoHelper.readString(protoReader);
            break;
          case 5:
            
            // A repeated tag 5 replaces the earlier image, so only the last background is kept.
            groupShow.backgroundImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 6:
            
            // The int64 scene value is narrowed to int, keeping only its low 32 bits. For example,
            // 4294967298 (2^32 + 2) becomes 2.
            groupShow.groupShowScene = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 7:
            
            groupShow.liveShow = ProtoHelper.readBool(protoReader);
            break;
          case 8:
            
            groupShow.toastText = ProtoHelper.readString(protoReader);
            break;
          default:
            
            // Any tag other than 1 to 8 is skipped here so that the loop can go on to the next
            // field.
            ProtoHelper.skipField(protoReader);
            break;
        }
      } else {
        protoReader.endMessage(token);
        return groupShow;
      }
    }
  }
  
}
