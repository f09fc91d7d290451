/*
 * Turns a nested protobuf scope into a SytaToBattleCardMessage with common data, a team-task card
 * info and an extra string, after two hot-patch hooks decline to supply the result. One tag loop
 * reads fields until nextTag returns -1, then endMessage closes the scope with the token from
 * beginMessage.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._TeamTaskItemCardInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a SytaToBattleCardMessage despite the class name; tags 1, 2 and 4 are read, and tag 3
 * and any others are skipped.
 */
public final class TeamTaskMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,80890);
    if (result.isSupported){
        return (SytaToBattleCardMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80891);
    if (staticResult.isSupported) {
        return (SytaToBattleCardMessage) staticResult.result;
    } else {
      // Fields not present on the wire keep the values the message class constructs them with.
      SytaToBattleCardMessage message = new SytaToBattleCardMessage();
      final long token = reader.beginMessage();
      while (true) {
        final int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1: {
            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 2: {
            // Tags 1, 2 and 4 are assigned, not merged, so a repeated tag keeps only its last
            // occurrence.
            message.info = _TeamTaskItemCardInfo_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 4: {
            message.extra = ProtoHelper.readString(reader);
            break;
          }
          default: {
            // Skipping lets the next nextTag call start at the following field boundary.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      reader.endMessage(token);
      return message;
    }
  }
}
