/*
 * Decodes one protobuf message into a MicSeat. Scalar fields 1 and 3 to 15 are read as varints,
 * fields 2 and 16 go to nested decoders that read from the same reader, and unknown fields are
 * skipped. Field 4 may repeat, so its values are gathered in a list during the loop and turned
 * into an int array only after the message is closed. decode and decodeStatic each check the
 * Robust PatchProxy first and return a patched result when one is supplied; otherwise decode
 * delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.MicSeat;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.live.sdk.proto.adapter.runtime.IntArrayUtils;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _RoomDecoration_ProtoDecoder implements ProtoDecoder<MicSeat> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MicSeat decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89385);
    if (result.isSupported) {
      return (MicSeat) result.result;
    }
    MicSeat struct = new MicSeat();
    // This raw list buffers each field 4 value in arrival order and becomes struct.inputRect once
    // the message ends, so an input with no field 4 yields an empty array rather than null.
    ArrayList inputRect = new ArrayList();
    // These two lists start empty so the returned object never holds null for them; no field in
    // this loop adds to them.
    struct.sitRect = new ArrayList<>();
    struct.tags = new ArrayList<>();
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          struct.id = ProtoHelper.readInt64(protoReader);
          break;
        case 2:
          struct.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
          break;
        case 3:
          // Narrowing the 64-bit read to int keeps only the low 32 bits, so 4294967297 (2^32 + 1)
          // becomes 1; the same cast applies to every int field below.
          struct.type = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 4:
          inputRect.add((int) ProtoHelper.readInt64(protoReader));
          break;
        case 5:
          struct.textSize = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 6:
          struct.textColor = ProtoHelper.readString(protoReader);
          break;
        case 7:
          struct.content = ProtoHelper.readString(protoReader);
          break;
        case 8:
          struct.maxLength = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 9:
          struct.status = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 10:
          struct.height = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 11:
          struct.x = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 12:
          struct.width = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 13:
          struct.y = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 14:
          struct.kind = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 15:
          struct.subType = (int) ProtoHelper.readInt64(protoReader);
          break;
        case 16:
          // A repeated field 16 replaces the earlier nested object instead of merging into it, and
          // field 2 behaves the same way.
          struct.reservation = _Reservation_ProtoDecoder.decodeStatic(protoReader);
          break;
        default:
          ProtoHelper.skipField(protoReader);
          break;
      }
    }
    protoReader.endMessage(token);
    // Copy the collected values into a primitive array, unless a hotfix patch supplies it.
    PatchProxyResult arrayResult = PatchProxy.proxy(new Object[]{inputRect}, null, IntArrayUtils.changeQuickRedirect, true, 92291);
    int[] inputRectArray;
    if (arrayResult.isSupported) {
      inputRectArray = (int[]) arrayResult.result;
    } else {
      inputRectArray = new int[inputRect.size()];
      for (int i = 0; i < inputRect.size(); i++) {
        inputRectArray[i] = (Integer) inputRect.get(i);
      }
    }
    struct.inputRect = inputRectArray;
    return struct;
  }

  @Override
  public final MicSeat decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89386);
    if (result.isSupported) {
      return (MicSeat) result.result;
    }
    return decodeStatic(protoReader);
  }
}
