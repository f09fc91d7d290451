/*
 * Turns a protobuf body from ProtoReader2 into a ChatMessage: tag 1 is the nested common message
 * data, tag 2 is fromUser and tag 3 is content, and any other tag is skipped. Before decoding, it
 * asks Robust's PatchProxy twice, first as an instance call and then as a static call. A supported
 * result from either call is returned in place of a decoded message.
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

public final class ChatMessageDecoder2 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    // When changeQuickRedirect is null, PatchProxy reports the call as unsupported, so the normal
    // decoding path below runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80928);
    if (patchProxyResult.isSupported) {
      obj = (ChatMessage) patchProxyResult.result;
    } else {
      Object[] objArr = {reader};
      patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 80929);
      if (patchProxyResult.isSupported) {
        obj = (ChatMessage) patchProxyResult.result;
      } else {
        ChatMessage chatMessage = new ChatMessage();
        // Marks the start of this message; the token is passed back to endMessage() once the tags run out.
        long j = reader.beginMessage();
        while (true) {
          // nextTag() returns -1 once the current message has no more fields, which ends the loop.
          // If a tag repeats, its field is reassigned, so the last value read is kept.
          int i = reader.nextTag();
          if (i == -1) {
            break;
          }
          if (i != 1) {
            if (i != 2) {
              if (i != 3) {
                // Unknown fields still have to be consumed, so that the next nextTag() call starts
                // at the following field and not inside this value.
                ProtoHelper.skipField(reader);
              } else {
                chatMessage.content = ProtoHelper.readString(reader);
              }
            } else {
              chatMessage.fromUser = ProtoHelper.readString(reader);
            }
          } else {
            chatMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          }
        }
        reader.endMessage(j);
        obj = chatMessage;
      }
    }
    return obj;
  }
}
