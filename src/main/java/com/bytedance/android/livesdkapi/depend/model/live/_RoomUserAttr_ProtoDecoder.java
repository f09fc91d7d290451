/*
 * Decodes one protobuf message into a RoomInfo, taking fields 1, 3, 4 and 5 as 64-bit values for
 * roomId, silenceFlag, adminFlag and rank, and field 2 as the roomIdStr string; other fields are
 * skipped. decode checks the Robust PatchProxy and, unless a patch supplies the result, delegates
 * to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.RoomInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomUserAttr_ProtoDecoder implements ProtoDecoder<RoomInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static RoomInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89398);
    if (result.isSupported) {
      return (RoomInfo) result.result;
    }
    RoomInfo struct = new RoomInfo();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // roomId and roomIdStr are filled independently from fields 1 and 2. Nothing here makes
          // them agree, and either stays at its default if its field is missing.
          struct.roomId = ProtoHelper.readInt64(protoReader);
          break;
        case 2:
          struct.roomIdStr = ProtoHelper.readString(protoReader);
          break;
        case 3:
          struct.silenceFlag = ProtoHelper.readInt64(protoReader);
          break;
        case 4:
          struct.adminFlag = ProtoHelper.readInt64(protoReader);
          break;
        case 5:
          // These three flags stay as long, so, unlike the int fields in the other decoders, no
          // narrowing occurs.
          struct.rank = ProtoHelper.readInt64(protoReader);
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
  public final RoomInfo decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89397);
    if (result.isSupported) {
      return (RoomInfo) result.result;
    }
    return decodeStatic(protoReader);
  }
}
