/*
 * Decodes a FriendChatResponse from a protobuf stream. It creates an empty response, then reads
 * tags until nextTag returns -1. Tags 1 and 2 go to the id and msgId longs, and tag 3 to the
 * content string. Tags 4 and 5 are nested text and user messages, each read by its own static
 * decoder. Unlike the other decoders here, the decoding is inlined in decode itself, which checks
 * two patch hooks in turn before reading anything.
 */
package app.interact.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.interact.FriendChatResponse;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class FriendChatResponseDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // When a hot patch is registered for decode, its result is returned before any bytes are read.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39076);
    if (proxy.isSupported) return (FriendChatResponse) proxy.result;
    // patch hook of the static decoding step
    proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39077);
    if (proxy.isSupported) return ((FriendChatResponse) proxy.result);
    FriendChatResponse result = new FriendChatResponse();
    long varintToken = reader.beginMessage();

    while(true) {
      int nextTag = reader.nextTag();
      // -1 marks the end of the message
      if (nextTag == -1) {
         reader.endMessage(varintToken);
         return result;
      }

      // Each case assigns rather than appends, so a repeated tag replaces the earlier value.
      switch(nextTag) {
      case 1:
         result.id = ProtoHelper.readInt64(reader);
         break;
      case 2:
         result.msgId = ProtoHelper.readInt64(reader);
         break;
      case 3:
         result.content = ProtoHelper.readString(reader);
         break;
      case 4:
         result.displayText =_Text_ProtoDecoder.decodeStatic(reader);
         break;
      case 5:
         result.user = _User_ProtoDecoder.decodeStatic(reader);
         break;
      // Unknown tags are skipped, so extra fields in the message do not stop decoding.
      default:
         ProtoHelper.skipField(reader);
      }
    }
  }
}
