/*
 * Decodes one protobuf message into a UserListInfo, reading field 1 as count and appending one
 * user for each field 2; other fields are skipped. Each user is decoded by the shared user decoder
 * on the same reader. decode checks the Robust PatchProxy and otherwise hands off to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.UserListInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RoomLinkerUsers_ProtoDecoder implements ProtoDecoder<UserListInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserListInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89394);
    if (result.isSupported) {
      return (UserListInfo) result.result;
    }
    UserListInfo struct = new UserListInfo();
    // The list is created before reading, so a message without field 2 returns an empty list.
    struct.usersInfo = new ArrayList<>();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // count is taken from field 1 as sent and is not compared with the number of users read,
          // and a 64-bit value is narrowed to its low 32 bits.
          struct.count = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 2:
          struct.usersInfo.add(_User_ProtoDecoder.decodeStatic(protoReader));
          break;
        default:
          ProtoHelper.skipField(protoReader);
          break;
      }
    }
    protoReader.endMessage(token);
    return struct;
  }

  @Override
  public final UserListInfo decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89393);
    if (result.isSupported) {
      return (UserListInfo) result.result;
    }
    return decodeStatic(protoReader);
  }
}
