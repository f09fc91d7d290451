/*
 * Decodes one protobuf message into a TabInfo: field 1 becomes tabType, fields 2 and 3 become
 * tabName and tabUrl, and anything else is skipped. decode asks the Robust PatchProxy first and
 * otherwise calls decodeStatic. decodeStatic makes the same check before reading between
 * beginMessage and endMessage.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TabInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomTab_ProtoDecoder implements ProtoDecoder<TabInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static TabInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89395);
    if (result.isSupported) {
      return (TabInfo) result.result;
    }
    TabInfo struct = new TabInfo();
    // The loop runs until nextTag returns -1. Fields absent from the input leave the new TabInfo's
    // defaults, and a repeated field keeps its last value.
    long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // This int field is read with readInt32, whereas the int fields in the other decoders
          // here narrow a readInt64 result.
          struct.tabType = ProtoHelper.readInt32(protoReader);
          break;
        case 2:
          struct.tabName = ProtoHelper.readString(protoReader);
          break;
        case 3:
          struct.tabUrl = ProtoHelper.readString(protoReader);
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
  public final TabInfo decode(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89396);
    if (result.isSupported) {
      return (TabInfo) result.result;
    }
    return decodeStatic(protoReader);
  }
}
