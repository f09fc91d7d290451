/*
 * Decodes one protobuf message into a MicSeat.SeatTag, reading fields 1 and 2 as strings into
 * title and content, reading field 3 as a varint into type, and skipping any other field. decode
 * checks the Robust PatchProxy and, unless a patch answers, delegates to decodeStatic.
 * decodeStatic makes the same check before reading between beginMessage and endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.MicSeat;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomDecoration_TextComposeOption_ProtoDecoder implements ProtoDecoder<MicSeat.SeatTag> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MicSeat.SeatTag decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89387);
    if (result.isSupported) {
      return (MicSeat.SeatTag) result.result;
    }
    MicSeat.SeatTag struct = new MicSeat.SeatTag();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          struct.title = ProtoHelper.readString(protoReader);
          break;
        case 2:
          struct.content = ProtoHelper.readString(protoReader);
          break;
        case 3:
          // The 64-bit value is cast to int, keeping its low 32 bits. A repeated field 3 leaves
          // only its last value, and a missing one leaves type at the struct's default.
          struct.type = (int) ProtoHelper.readInt64(protoReader);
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
  public final MicSeat.SeatTag decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89388);
    if (result.isSupported) {
      return (MicSeat.SeatTag) result.result;
    }
    return decodeStatic(protoReader);
  }
}
