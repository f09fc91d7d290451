/*
 * Reads one protobuf message into a new BaseMessage that holds common message data: its type and
 * id, room id, times, status and show flag, description and display text, fold and priority
 * values, log id, filter key and value, and group id. decodeStatic loops over tags until nextTag
 * returns -1 and reads each known tag with the matching ProtoHelper reader. decode forwards to
 * decodeStatic once the PatchProxy check declines.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.live.room.chat.BaseMessage;

import java.io.IOException;

@Keep
public final class _CommonMessageData_ProtoDecoder implements ProtoDecoder<BaseMessage> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BaseMessage decodeStatic(ProtoReader2 reader) throws IOException {
    // If PatchProxy reports isSupported, its result is returned before any reader call here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89863);
    if(proxy.isSupported){
    return (BaseMessage)proxy.result;
  }
    BaseMessage structBuilder = new BaseMessage();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.messageType = ProtoHelper.readString(reader); break;
          case 2: structBuilder.messageId = ProtoHelper.readInt64(reader); break;
          case 3: structBuilder.roomId = ProtoHelper.readInt64(reader); break;
          case 4: structBuilder.createTime = ProtoHelper.readInt64(reader); break;
          // status is the only 32-bit read in this loop; the other numeric fields are read as
          // 64-bit values.
          case 5: structBuilder.status = ProtoHelper.readInt32(reader); break;
          case 6: structBuilder.showMsg = ProtoHelper.readBool(reader); break;
          case 7: structBuilder.describe = ProtoHelper.readString(reader); break;
          // displayText is a nested message that _Text_ProtoDecoder reads in full before the loop
          // continues.
          case 8: structBuilder.displayText = _Text_ProtoDecoder.decodeStatic(reader); break;
          case 9: structBuilder.foldType = ProtoHelper.readInt64(reader); break;
          case 10: structBuilder.anchorFoldType = ProtoHelper.readInt64(reader); break;
          case 11: structBuilder.priorityScore = ProtoHelper.readInt64(reader); break;
          case 12: structBuilder.logId = ProtoHelper.readString(reader); break;
          case 13: structBuilder.filterKey = ProtoHelper.readString(reader); break;
          case 14: structBuilder.filterValue = ProtoHelper.readString(reader); break;
          case 17: structBuilder.groupId = ProtoHelper.readInt64(reader); break;
          case 18: structBuilder.processTime = ProtoHelper.readInt64(reader); break;
          case 19: structBuilder.serverTime = ProtoHelper.readInt64(reader); break;
          // Tags 15 and 16, like any tag not listed, are skipped. A field whose tag is absent
          // stays at 0, false or null.
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final BaseMessage decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89864);
    if(proxy.isSupported){
    return (BaseMessage)proxy.result;
  }
    return decodeStatic(reader);
  }
}
