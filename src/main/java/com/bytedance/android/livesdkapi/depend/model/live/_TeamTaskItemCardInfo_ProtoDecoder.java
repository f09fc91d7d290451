/*
 * Decodes a TeamTaskItemCardInfo, the flat record that the TeamTaskInfo decoder reads under its
 * tag 7, from a protobuf message. Tags 1 to 10 map one to one onto scalar and string fields, with
 * no nested messages or collections, and any other tag is skipped. decode forwards to
 * decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TeamTaskItemCardInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _TeamTaskItemCardInfo_ProtoDecoder  implements ProtoDecoder<TeamTaskItemCardInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final TeamTaskItemCardInfo decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89422);
    if (proxyResult.isSupported) {
      return (TeamTaskItemCardInfo) proxyResult.result;
    }
    TeamTaskItemCardInfo result = decodeStatic(reader);
    return result;
  }

  
  public static TeamTaskItemCardInfo decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89421);
    if (proxyResult.isSupported) {
      return (TeamTaskItemCardInfo) proxyResult.result;
    }
    // Fields absent from the message keep their constructed values.
    TeamTaskItemCardInfo result = new TeamTaskItemCardInfo();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          // cardId, cardType and count are read as int32 directly, unlike the StreamUrlExtra
          // fields, which are read as int64 and cast.
          result.cardId = ProtoHelper.readInt32(reader);
          break;
        case 2:
          result.cardType = ProtoHelper.readInt32(reader);
          break;
        case 3:
          // Strings are stored as read, and a repeated tag 3 leaves the last title.
          result.title = ProtoHelper.readString(reader);
          break;
        case 4:
          // startTime and endTime are read as separate longs, and no relationship between them is
          // checked.
          result.startTime = ProtoHelper.readInt64(reader);
          break;
        case 5:
          result.endTime = ProtoHelper.readInt64(reader);
          break;
        case 6:
          result.iconUrl = ProtoHelper.readString(reader);
          break;
        case 7:
          result.count = ProtoHelper.readInt32(reader);
          break;
        case 8:
          // price and originalPrice are kept as int64 values, with no check of one against the
          // other.
          result.price = ProtoHelper.readInt64(reader);
          break;
        case 9:
          result.originalPrice = ProtoHelper.readInt64(reader);
          break;
        case 10:
          result.desc = ProtoHelper.readString(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Runs after -1, and the mark pairs with the beginMessage above.
    reader.endMessage(mark);
    return result;
  }
}
