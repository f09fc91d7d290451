/*
 * Decodes a protobuf body into a FanTicketUpdateMessage. Tag 1 is the nested common data, tag 2 is
 * the count as text, tag 3 is the count as a 64-bit integer and tag 4 is a force-update flag;
 * other tags are skipped. The instance and static PatchProxy checks run first, and either can
 * replace the whole result.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class EmojiMessageDecoder2 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81400);
    if (patchProxyResult.isSupported) {
      obj = (FanTicketUpdateMessage) patchProxyResult.result;
    } else {
      Object[] objArr = {reader};
      patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 81401);
      if (patchProxyResult.isSupported) {
        obj = (FanTicketUpdateMessage) patchProxyResult.result;
      } else {
        // Fields whose tags are absent keep whatever values a new FanTicketUpdateMessage has.
        FanTicketUpdateMessage fanTicketUpdateMessage = new FanTicketUpdateMessage();
        // Opens the nested message; endMessage() closes it after the loop.
        long j = reader.beginMessage();
        while (true) {
          int i = reader.nextTag();
          if (i == -1) {
            break;
          }
          if (i != 1) {
            if (i == 2) {
              // The text count and the numeric count under tag 3 are stored independently, and
              // nothing here checks that they agree.
              fanTicketUpdateMessage.fanTicketCountText = ProtoHelper.readString(reader);
            } else if (i != 3) {
              if (i != 4) {
                ProtoHelper.skipField(reader);
              } else {
                // If tag 4 appears more than once, the last flag read is kept.
                fanTicketUpdateMessage.forceUpdate = ProtoHelper.readBool(reader);
              }
            } else {
              fanTicketUpdateMessage.fanTicketCount = ProtoHelper.readInt64(reader);
            }
          } else {
            fanTicketUpdateMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          }
        }
        reader.endMessage(j);
        obj = fanTicketUpdateMessage;
      }
    }
    return obj;
  }
}
