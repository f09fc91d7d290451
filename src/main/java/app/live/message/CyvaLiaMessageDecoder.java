/*
 * Builds a CyvaLiaMessage from a protobuf body by walking tags until ProtoReader2 reports -1.
 * Nested messages go to other decoders, and scalar fields are read through ProtoHelper. Two
 * PatchProxy checks run first, the instance one and then the static one, and either can return a
 * ready result instead. Fields whose tags never appear keep the values the constructor set, such
 * as action 0 and the FANS_CLUB type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a CyvaLiaMessage: 1 common data, 2 action, 3 content, 4 user, 5 upgrade privilege.
 */
public final class CyvaLiaMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80977);
    if (patchProxyResult.isSupported) {
      obj = (CyvaLiaMessage) patchProxyResult.result;
    } else {
      Object[] objArr = {reader};
      patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 80976);
      if (patchProxyResult.isSupported) {
        obj = (CyvaLiaMessage) patchProxyResult.result;
      } else {
        // Each call makes a new instance, so nothing carries over from one decoded message to the
        // next.
        CyvaLiaMessage cyvaLiaMessage = new CyvaLiaMessage();
        // The token from beginMessage() must be passed to endMessage() after the loop so that the reader returns to
        // the enclosing message.
        long j = reader.beginMessage();
        while (true) {
          int i = reader.nextTag();
          if (i == -1) {
            break;
          }
          if (i != 1) {
            if (i != 2) {
              if (i != 3) {
                if (i != 4) {
                  if (i != 5) {
                    // Tags outside 1 to 5 are consumed and dropped, so a body with extra fields
                    // still decodes.
                    ProtoHelper.skipField(reader);
                  } else {
                    // The nested body is handed to CountedItemDecoder.decodeBody, which reads it
                    // through the same reader, and its result is stored as upgradePrivilege.
                    cyvaLiaMessage.upgradePrivilege = CountedItemDecoder.decodeBody(reader);
                  }
                } else {
                  cyvaLiaMessage.user = _User_ProtoDecoder.decodeStatic(reader);
                }
              } else {
                cyvaLiaMessage.content = ProtoHelper.readString(reader);
              }
            } else {
              // Action is read with readInt32(), unlike the string and message fields around it.
              cyvaLiaMessage.action = ProtoHelper.readInt32(reader);
            }
          } else {
            cyvaLiaMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          }
        }
        reader.endMessage(j);
        obj = cyvaLiaMessage;
      }
    }
    return obj;
  }
}
