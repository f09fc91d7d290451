/*
 * Decodes a protobuf message into a ChatMessage3, reading tags until nextTag returns -1 and then
 * closing the scope with the token from beginMessage. A Robust patch, checked at instance and then
 * at static level, can return a result first. Tag 1 goes to the common-message decoder and tag 4
 * to TextMessageDecoder5.readText; tags 2 and 3 are scalars.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class SimpleMessageDecoder4 implements ProtoDecoder {

    /**
     * Robust hook read by both proxy checks in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80936);
    if (proxyResult.isSupported) {
      return (ChatMessage3) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80937);
    if (staticProxyResult.isSupported) {
      return (ChatMessage3) staticProxyResult.result;
    }
    // One new object per call; absent tags leave fields at their defaults.
    ChatMessage3 data = new ChatMessage3();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        // Read as int64 and cast, so only the low 32 bits remain: 4294967298 becomes 2.
        case 2:data.action = (int)ProtoHelper.readInt64(reader);
          break;
        case 3:data.text = ProtoHelper.readString(reader);
          break;
        // The helper must consume the whole nested field so that the outer loop's next tag stays
        // aligned.
        case 4:data.extraInfo = TextMessageDecoder5.readText(reader);
          break;
        default:
          // Unknown tags are skipped with their payloads.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
