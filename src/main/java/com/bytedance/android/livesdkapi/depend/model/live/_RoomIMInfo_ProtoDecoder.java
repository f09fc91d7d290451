/*
 * Decodes one protobuf message into a RoomIMInfo, collecting every field 1 string into
 * welcomeMessage in arrival order and keeping field 2 as roomTag; other fields are skipped. decode
 * consults the Robust PatchProxy first and otherwise calls decodeStatic, which performs the read.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RoomIMInfo_ProtoDecoder implements ProtoDecoder<RoomIMInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RoomIMInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89389);
    if (result.isSupported) {
      return (RoomIMInfo) result.result;
    }
    RoomIMInfo struct = new RoomIMInfo();
    // The list is created before reading, so a message with no field 1 still returns an empty
    // list, not null.
    struct.welcomeMessage = new ArrayList<>();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          struct.welcomeMessage.add(ProtoHelper.readString(protoReader));
          break;
        case 2:
          // A second field 2 overwrites the first, whereas field 1 appends: two field 1 entries
          // "a" then "b" give the list [a, b].
          struct.roomTag = ProtoHelper.readString(protoReader);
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
  public final RoomIMInfo decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89390);
    if (result.isSupported) {
      return (RoomIMInfo) result.result;
    }
    return decodeStatic(protoReader);
  }
}
